package com.github.houbb.hades.api;

import com.github.houbb.hades.context.IStatisticContext;

/**
 * 统计接口
 */
public interface IStatistic {

    /**
     * 命中率
     * @param statisticContext 统计上下文
     * @return 命中率
     */
    double hitRate(final IStatisticContext statisticContext);

    /**
     * 最小耗时
     * @param statisticContext 统计上下文
     * @return 耗时
     */
    long min(final IStatisticContext statisticContext);

    /**
     * 平均耗时
     * @param statisticContext 统计上下文
     * @return 耗时
     */
    long avg(final IStatisticContext statisticContext);

    /**
     * 最大耗时
     * @param statisticContext 统计上下文
     * @return 耗时
     */
    long max(final IStatisticContext statisticContext);

    /**
     * 总次数
     * @param statisticContext 统计上下文
     * @return 总次数
     */
    long totalNum(final IStatisticContext statisticContext);

}
