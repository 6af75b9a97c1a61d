package com.github.houbb.hades.core.constant;

import java.io.File;
import java.net.URI;
import java.net.URL;

/**
 * 加载常量
 *
 */
public final class LoadPersistConst {

    /**
     * Both files are in the first classpath folder from getResource("/"), read once at class load;
     * with no such folder (classes from a jar) in the working directory.
     * PERSIST_HEAD_LINE is "HADES:1".
     */
    private LoadPersistConst(){}

    /**
     * 默认 hdb 文件
     */
    public static final File HADES_HDB_FILE = persistFile("hades.hdb");

    /**
     * 默认的 AOF 文件
     */
    public static final File HADES_AOF_FILE = persistFile("hades.aof");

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

    private static File persistFile(String name) {
        URL root = LoadPersistConst.class.getResource("/");
        if(root == null || !"file".equals(root.getProtocol())) {
            return new File(name);
        }
        // The URI decodes what the URL encodes in the path, such as a space.
        return new File(new File(URI.create(root.toString())), name);
    }

}
