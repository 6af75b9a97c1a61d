/*
 * Runs a chain of loaders. Each load call builds a new pipeline, lets the subclass fill it in
 * init, then calls every loader in pipeline order with the same context. A loader that throws
 * stops the ones after it.
 */
package com.github.houbb.hades.core.support.persist.load;

import com.github.houbb.hades.api.context.persist.ILoadContext;
import com.github.houbb.hades.api.core.persist.ILoad;
import com.github.houbb.heaven.support.pipeline.Pipeline;
import com.github.houbb.heaven.support.pipeline.impl.DefaultPipeline;

import java.util.List;

/**
 * 加载初始
 *
 * 依次执行流水线中的加载器
 */
public abstract class AbstractLoadInit implements ILoad {

    @Override
    public void load(ILoadContext context) {
        Pipeline<ILoad> pipeline = new DefaultPipeline<>();
        this.init(pipeline, context);

        final List<ILoad> loadList = pipeline.list();
        for(ILoad load : loadList){
            load.load(context);
        }
    }

    /**
     * 初始化加载
     * @param pipeline 流水线
     * @param context 上下文信息
     */
    protected abstract void init(final Pipeline<ILoad> pipeline,
                                 final ILoadContext context);

}
