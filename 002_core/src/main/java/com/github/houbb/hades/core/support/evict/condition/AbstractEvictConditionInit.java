/*
 * Combines eviction conditions with a logical OR. Each call to condition builds a fresh pipeline,
 * lets the subclass fill it through init, then asks each condition in pipeline order and stops at
 * the first that holds. An empty pipeline yields false.
 */
package com.github.houbb.hades.core.support.evict.condition;

import com.github.houbb.hades.api.context.evict.IEvictConditionContext;
import com.github.houbb.hades.api.core.evict.IEvictCondition;
import com.github.houbb.heaven.annotation.ThreadSafe;
import com.github.houbb.heaven.support.pipeline.Pipeline;
import com.github.houbb.heaven.support.pipeline.impl.DefaultPipeline;

import java.util.List;

/**
 * 移除条件初始
 *
 * 任一条件满足即返回 true
 */
@ThreadSafe
public abstract class AbstractEvictConditionInit implements IEvictCondition {

    @Override
    public boolean condition(IEvictConditionContext context) {
        // A new pipeline per call means conditions added by init never carry over from one call to
        // the next.
        Pipeline<IEvictCondition> pipeline = new DefaultPipeline<>();
        this.init(pipeline, context);

        final List<IEvictCondition> conditions = pipeline.list();
        for(IEvictCondition condition : conditions) {
            if(condition.condition(context)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 初始化条件
     * @param pipeline 流水线
     * @param context 上下文信息
     */
    protected abstract void init(final Pipeline<IEvictCondition> pipeline,
                                 final IEvictConditionContext context);

}
