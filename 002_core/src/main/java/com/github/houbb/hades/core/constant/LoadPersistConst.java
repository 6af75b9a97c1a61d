package com.github.houbb.hades.core.constant;

import java.io.File;

/**
 * 加载常量
 *
 */
public final class LoadPersistConst {

    /**
     * Both files use the directory from getResource("/"), read once at class load.
     * PERSIST_HEAD_LINE is "HADES:1".
     */
    private LoadPersistConst(){}

    /**
     * 默认 hdb 文件
     */
    public static final File HADES_HDB_FILE = new File(LoadPersistConst.class.getResource("/").getPath() +"hades.hdb");

    /**
     * 默认的 AOF 文件
     */
    public static final File HADES_AOF_FILE = new File(LoadPersistConst.class.getResource("/").getPath() +"hades.aof");

    /**
     * 文件前缀
     */
    public static final String HADES_FILE_PREFIX = "HADES";

    /**
     * 主要的版本信息
     */
    public static final String MAJOR_VERSION = "1";

    /**
     * 分割
     */
    public static final String SPLIT = ":";

    /**
     * 持久化文件头行
     */
    public static final String PERSIST_HEAD_LINE = HADES_FILE_PREFIX+SPLIT+ MAJOR_VERSION;

}
