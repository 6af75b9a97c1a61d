/*
 * Checks both persistence modes against the shared HDB and AOF files named by LoadPersistConst. It
 * covers loading an HDB snapshot and its scheduled rewrite, AOF logging and replay, head-line
 * checks, the snapshot job's modify flag, and how the file location follows from the classpath.
 * Caches are rebuilt from the files to see what was written, and several tests sleep for seconds
 * so that scheduled jobs can run. hdbCache and aofCache build caches that load from their file
 * when built.
 */
package com.github.houbb.hades.core.support.persist;

import com.github.houbb.hades.api.constant.enums.MethodEnum;
import com.github.houbb.hades.api.context.listener.IListenerContext;
import com.github.houbb.hades.api.core.cache.ICache;
import com.github.houbb.hades.api.exception.HadesRuntimeException;
import com.github.houbb.hades.core.bs.HadesBs;
import com.github.houbb.hades.core.config.CacheConfig;
import com.github.houbb.hades.core.constant.LoadPersistConst;
import com.github.houbb.hades.core.context.listener.ListenerContext;
import com.github.houbb.hades.core.context.persist.persist.AofPersistContext;
import com.github.houbb.hades.core.context.persist.persist.HdbPersistContext;
import com.github.houbb.hades.core.model.persist.PersistHdbBean;
import com.github.houbb.hades.core.support.cache.core.AbstractCache;
import com.github.houbb.hades.core.support.cache.core.ConcurrentHashCache;
import com.github.houbb.hades.core.support.persist.persist.aof.AofPersistJob;
import com.github.houbb.hades.core.support.persist.persist.hdb.HdbPersistJob;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

/**
 * Every cache here writes the shared persist files; each test waits for its writes to end.
 */
public class PersistTest {

    private static final File HDB = LoadPersistConst.HADES_HDB_FILE;

    private static final File AOF = LoadPersistConst.HADES_AOF_FILE;

    @Rule
    public TemporaryFolder temporaryFolder = new TemporaryFolder();

    /**
     * All caches share both files, so each test starts with neither file present.
     */
    @Before
    public void deleteFiles() throws IOException {
        Files.deleteIfExists(HDB.toPath());
        Files.deleteIfExists(AOF.toPath());
    }

    @Test
    public void hdbLoadAndWriteBackTest() throws Exception {
        long now = System.currentTimeMillis();
        // A head line, then one JSON entry per line; key 2 has already expired and key 3 expires
        // in 1 s.
        write(HDB, "HADES:1",
                "{\"key\":\"1\",\"value\":\"a\"}",
                "{\"key\":\"2\",\"value\":\"b\",\"expireTime\":" + (now - 1) + "}",
                "{\"key\":\"3\",\"value\":\"c\",\"expireTime\":" + (now + 1000) + "}");
        // Loading drops 2, whose expireTime has passed, and keeps 3 for now.
        ICache<String> cache = hdbCache();
        Assert.assertEquals(map("1", "a", "3", "c"), new HashMap<>(cache));
        Assert.assertFalse(cache.containsKey("2"));

        cache.put("4", "d");
        // The sleep lets a scheduled HDB write follow the put; by then 3 has expired.
        Thread.sleep(6000);
        Assert.assertNull(cache.get("3"));
        List<String> lines = Files.readAllLines(HDB.toPath());
        Assert.assertEquals("HADES:1", lines.get(0));
        // The head plus the entries for 1 and 4, so the rewrite left out the expired 3.
        Assert.assertEquals(3, lines.size());
        Assert.assertEquals(map("1", "a", "4", "d"), new HashMap<>(hdbCache()));

        // the loaded keys of a full cache are evicted first
        ICache<String> full = HadesBs.<String>newInstance().maxSize(2)
                .config(CacheConfig.newInstance().hdbPersistLoad(true)).build();
        full.put("5", "e");
        full.put("6", "f");
        Assert.assertEquals(map("5", "e", "6", "f"), new HashMap<>(full));
    }

    @Test
    public void aofReplayTest() throws Exception {
        // Building the cache with AOF load creates the file holding only the head line, before any
        // call.
        ICache<String> cache = aofCache();
        Assert.assertEquals(Collections.singletonList("HADES:1"), Files.readAllLines(AOF.toPath()));

        // a burst of calls across the first write (after 2 s), then a few more for the next one
        int calls = 0;
        // Runs for 2.5 s, past the first write, and sleep(1) keeps the number of calls moderate.
        // Keys cycle over 0..19, and every seventh step also removes one of 0..4.
        long end = System.currentTimeMillis() + 2500;
        for (int i = 0; System.currentTimeMillis() < end; i++) {
            cache.put(String.valueOf(i % 20), "v" + i);
            calls++;
            if (i % 7 == 0) {
                cache.remove(String.valueOf(i % 5));
                calls++;
            }
            Thread.sleep(1);
        }
        cache.expire("1", 60_000);
        cache.expireAt("2", System.currentTimeMillis() - 1);
        cache.remove("3");
        cache.put("20", "last");
        // The four closing calls, one per tagged method, wait for the next write, which the sleep
        // allows for.
        calls += 4;
        Thread.sleep(1500);

        List<String> lines = Files.readAllLines(AOF.toPath());
        Assert.assertEquals(1, Collections.frequency(lines, "HADES:1"));
        Assert.assertEquals("HADES:1", lines.get(0));
        // One line per recorded call plus one head line, so no run repeats the head and none drops
        // or doubles a call.
        Assert.assertEquals(calls + 1, lines.size());

        // Replay rebuilds the same map: the past expireAt hides 2, the future expiry keeps 1, and
        // the removed 3 stays absent.
        ICache<String> replayed = aofCache();
        Assert.assertNull(replayed.get("2"));
        Assert.assertEquals(cache.get("1"), replayed.get("1"));
        Assert.assertEquals(new HashMap<>(cache), new HashMap<>(replayed));
        Assert.assertEquals("last", replayed.get("20"));

        // a call timed before a run but recorded after it is written by the next run
        AofPersistContext<String> context = new AofPersistContext<>(cache);
        AofPersistJob<String> job = new AofPersistJob<>(context);
        // late carries a nanoTime from before the first run but reaches the context only after
        // that run.
        IListenerContext late = ListenerContext.newInstance().method(MethodEnum.PUT)
                .params(new Object[]{"21", "late"}).nanoTime(System.nanoTime());
        job.run();
        context.context(late);
        job.run();
        // Replay finds 21, so the second run wrote a record older than the first run.
        Assert.assertEquals("late", aofCache().get("21"));
    }

    @Test
    public void missingFilesLoadNothingTest() {
        // With no files present, neither load mode finds anything.
        Assert.assertTrue(hdbCache().isEmpty());
        Assert.assertTrue(aofCache().isEmpty());
        // a restart before the first write finds the file init created
        Assert.assertTrue(aofCache().isEmpty());
    }

    @Test
    public void headLineCheckTest() throws IOException {
        // An empty HDB file fails the build with 030002; each of the three wrong heads fails it
        // with 030003.
        write(HDB);
        assertBuildFails("030002");
        for (String head : Arrays.asList("HADES", "REDIS:1", "HADES:2")) {
            write(HDB, head, "{\"key\":\"1\",\"value\":\"a\"}");
            assertBuildFails("030003");
        }
    }

    @Test
    public void hdbJobKeepsUnwrittenChangesTest() throws IOException {
        final AtomicReference<HdbPersistContext<String>> context = new AtomicReference<>();
        final AtomicInteger snapshots = new AtomicInteger();
        // The subclass records a change on the context while the first snapshot is taken, as a put
        // landing mid-write would; context is set before the job first takes a snapshot.
        AbstractCache<String> cache = new ConcurrentHashCache<String>() {
            @Override
            public List<PersistHdbBean<String>> persistHdbBeanList() {
                if (snapshots.incrementAndGet() == 1) {
                    // a put while the first snapshot is built
                    context.get().context(null);
                }
                return super.persistHdbBeanList();
            }
        }.config(CacheConfig.newInstance().evict(false).expire(false));
        cache.put("1", "a");
        // Marks the cache changed so that the first run writes.
        context.set(new HdbPersistContext<>(cache).hasModify(true));
        HdbPersistJob<String> job = new HdbPersistJob<>(context.get());

        job.run();
        // The head plus the one entry; hasModify stays true because a change arrived after the
        // snapshot began.
        Assert.assertEquals(2, Files.readAllLines(HDB.toPath()).size());
        Assert.assertTrue(context.get().hasModify());

        // a write that fails keeps the change for the next run
        Files.delete(HDB.toPath());
        // A directory in the file's place makes the write fail; run still returns normally and the
        // flag stays set.
        Files.createDirectory(HDB.toPath());
        job.run();
        // Removed before the assert, so a failure there leaves no directory behind for later
        // tests.
        Files.delete(HDB.toPath());
        Assert.assertTrue(context.get().hasModify());
    }

    @Test
    public void persistFileFolderTest() throws Exception {
        // the first classpath folder, whose path holds a space
        File folder = temporaryFolder.newFolder("hades persist");
        URL classes = LoadPersistConst.class.getProtectionDomain().getCodeSource().getLocation();
        // The temp folder is first on the classpath and the class comes from the second entry, yet
        // the file lands in the first folder.
        Assert.assertEquals(new File(folder, "hades.hdb"), hdbFile(folder.toURI().toURL(), classes));

        // classes from a jar: the working directory
        String name = LoadPersistConst.class.getName().replace('.', '/') + ".class";
        File jar = new File(folder, "hades.jar");
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
            out.putNextEntry(new JarEntry(name));
            out.write(Files.readAllBytes(Paths.get(classes.toURI()).resolve(name)));
        }
        // When the class is loaded from a jar, the constant is a relative path, resolved against
        // the working directory.
        Assert.assertEquals(new File("hades.hdb"), hdbFile(jar.toURI().toURL()));
    }

    private static File hdbFile(URL... classpath) throws Exception {
        // A null parent keeps the already loaded copy out, so the class is defined anew from these
        // URLs and its static fields are computed for this classpath.
        ClassLoader loader = new URLClassLoader(classpath, null);
        return (File) loader.loadClass(LoadPersistConst.class.getName()).getField("HADES_HDB_FILE").get(null);
    }

    private static void assertBuildFails(String code) {
        try {
            hdbCache();
            Assert.fail();
        } catch (HadesRuntimeException e) {
            // The message is also the failure text, so it shows the actual code.
            Assert.assertTrue(e.getMessage(), e.getMessage().startsWith(code));
        }
    }

    private static ICache<String> hdbCache() {
        return HadesBs.<String>newInstance().config(CacheConfig.newInstance().hdbPersistLoad(true)).build();
    }

    private static ICache<String> aofCache() {
        return HadesBs.<String>newInstance().config(CacheConfig.newInstance().aofPersistLoad(true)).build();
    }

    private static void write(File file, String... lines) throws IOException {
        Files.write(file.toPath(), Arrays.asList(lines), StandardCharsets.UTF_8);
    }

    /**
     * Reads the arguments as pairs: key, value, key, value.
     */
    private static Map<String, String> map(String... keyValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

}
