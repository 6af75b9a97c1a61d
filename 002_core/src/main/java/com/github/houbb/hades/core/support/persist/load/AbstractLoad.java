/*
 * Template for loading a persisted file into a cache. load first checks the file header through
 * fileCheck, then reads the lines after the header and passes each non-empty one to the subclass's
 * handleLine, which applies it to the cache from the context. The header must split on
 * LoadPersistConst.SPLIT into at least two parts: the first must equal the file prefix constant
 * and the second the major version. Any mismatch throws HadesRuntimeException.
 */
package com.github.houbb.hades.core.support.persist.load;

import com.github.houbb.hades.api.context.persist.ILoadContext;
import com.github.houbb.hades.api.core.cache.ICache;
import com.github.houbb.hades.api.core.persist.ILoad;
import com.github.houbb.hades.api.exception.HadesRuntimeException;
import com.github.houbb.hades.core.constant.LoadPersistConst;
import com.github.houbb.hades.core.constant.enums.HadesCodeEnum;
import com.github.houbb.heaven.util.io.FileUtil;
import com.github.houbb.heaven.util.lang.StringUtil;
import com.github.houbb.heaven.util.util.ArrayUtil;
import com.github.houbb.heaven.util.util.CollectionUtil;
import com.github.houbb.log.integration.core.Log;
import com.github.houbb.log.integration.core.LogFactory;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

/**
 * 模板方法模式，统一处理文件信息
 */
public abstract class AbstractLoad<V> implements ILoad<V> {

    private static final Log LOG = LogFactory.getLog(AbstractLoad.class);

    /**
     * 处理每一行文件信息
     * @param cache 缓存 Map
     * @param line 每行数据
     */
    protected abstract void handleLine(ICache<V> cache, final String line);

    @Override
    public void load(ILoadContext<V> context) {
        //0.check
        fileCheck(context);

        //1.load
        String filePath = context.path();
        String charset = context.charset();
        File file = new File(filePath);

        ICache<V> cache = context.cache();
        List<String> contents = FileUtil.getFileContentEachLine(file, 1, Integer.MAX_VALUE, charset);
        if(CollectionUtil.isEmpty(contents)) {
            return;
        }

        for(String line : contents) {
            // Empty lines are skipped, so handleLine never receives an empty string.
            if(StringUtil.isEmpty(line)) {
                continue;
            }

            //执行
            handleLine(cache, line);
        }
    }

    /**
     * 文件检测
     * @param context 上下文
     */
    protected void fileCheck(ILoadContext<V> context) {
        String filePath = context.path();
        String charset = context.charset();
        Path path = Paths.get(filePath);

        // A missing file is not an error here: fileCheck logs and returns without checking a
        // header.
        if(!Files.exists(path)) {
            LOG.warn("[Persist] load file not exists :{}", filePath);
            return;
        }

        // 第一行数据，类似于: HADES:1
        List<String> headLines = FileUtil.getFileContentEachLine(path.toFile(), 0, 1, charset);
        // An existing file with no lines has no header and is rejected.
        if(CollectionUtil.isEmpty(headLines)) {
            LOG.error("[Persist] load file head line not exists :{}", filePath);
            throw new HadesRuntimeException(HadesCodeEnum.PERSIST_FILE_HEAD_NOT_EXISTS);
        }

        final String headLine = headLines.get(0);
        final String[] headLineArray = headLine.split(LoadPersistConst.SPLIT);
        // Fewer than two parts means the prefix or the version is absent. Parts beyond the second
        // are not checked.
        if(ArrayUtil.isEmpty(headLineArray) || headLineArray.length < 2) {
            throw new HadesRuntimeException(HadesCodeEnum.PERSIST_FILE_HEAD_ERR);
        }

        if(!LoadPersistConst.HADES_FILE_PREFIX.equals(headLineArray[0])) {
            throw new HadesRuntimeException(HadesCodeEnum.PERSIST_FILE_HEAD_ERR);
        }

        // The version is compared as a string, so it must match the constant exactly.
        if(!LoadPersistConst.MAJOR_VERSION.equals(headLineArray[1])) {
            throw new HadesRuntimeException(HadesCodeEnum.PERSIST_FILE_HEAD_ERR);
        }
    }

}
