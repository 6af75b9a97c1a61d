/*
 * Base cache that keeps entries in a map supplied by the subclass and adds eviction, expiry and
 * persistence, each switched on by ICacheConfig flags read in init. Callers set config, evict
 * condition, evict strategy and listener through the fluent setters, then call init, which builds
 * the inner helpers and starts loading and persisting. One read-write lock guards the map and
 * another guards expiry records. Methods needing both take the map lock first, and get and
 * entrySet hide keys past their time.
 */
package com.github.houbb.hades.core.support.cache.core;

import com.github.houbb.hades.api.config.ICacheConfig;
import com.github.houbb.hades.api.context.persist.IAofPersistContext;
import com.github.houbb.hades.api.context.persist.IHdbPersistContext;
import com.github.houbb.hades.api.context.persist.ILoadContext;
import com.github.houbb.hades.api.core.cache.ICache;
import com.github.houbb.hades.api.core.evict.IEvictCondition;
import com.github.houbb.hades.api.core.evict.IEvictStrategy;
import com.github.houbb.hades.api.core.listener.IListener;
import com.github.houbb.hades.api.exception.HadesRuntimeException;
import com.github.houbb.hades.core.constant.LoadPersistConst;
import com.github.houbb.hades.core.constant.enums.HadesCodeEnum;
import com.github.houbb.hades.core.context.persist.load.LoadContext;
import com.github.houbb.hades.core.context.persist.persist.AofPersistContext;
import com.github.houbb.hades.core.context.persist.persist.HdbPersistContext;
import com.github.houbb.hades.core.inner.evict.DefaultInnerEvict;
import com.github.houbb.hades.core.inner.evict.IInnerEvict;
import com.github.houbb.hades.core.inner.expire.DefaultInnerExpire;
import com.github.houbb.hades.core.inner.expire.ExpireResult;
import com.github.houbb.hades.core.inner.expire.IInnerExpire;
import com.github.houbb.hades.core.inner.listener.DefaultInnerListener;
import com.github.houbb.hades.core.inner.listener.IInnerListener;
import com.github.houbb.hades.core.model.map.DefaultMapEntry;
import com.github.houbb.hades.core.model.persist.PersistHdbBean;
import com.github.houbb.hades.core.proxy.CacheTemplate;
import com.github.houbb.hades.core.support.listener.DefaultAofPersistListener;
import com.github.houbb.hades.core.support.listener.DefaultEvictListener;
import com.github.houbb.hades.core.support.listener.DefaultHdbPersistListener;
import com.github.houbb.hades.core.support.persist.load.AofLoad;
import com.github.houbb.hades.core.support.persist.load.HdbLoad;
import com.github.houbb.hades.core.support.persist.persist.aof.AofPersist;
import com.github.houbb.hades.core.support.persist.persist.hdb.HdbPersist;
import com.github.houbb.heaven.support.handler.IHandler;
import com.github.houbb.heaven.support.instance.impl.Instances;
import com.github.houbb.heaven.util.guava.Guavas;
import com.github.houbb.heaven.util.io.FileUtil;
import com.github.houbb.heaven.util.lang.ObjectUtil;
import com.github.houbb.heaven.util.util.CollectionUtil;
import com.github.houbb.log.integration.core.Log;
import com.github.houbb.log.integration.core.LogFactory;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class AbstractCache<V> extends CacheAdaptor<V> {

    private static final Log LOG = LogFactory.getLog(AbstractCache.class);

    private final ReadWriteLock mapReadWriteLock = new ReentrantReadWriteLock();

    /**
     * Take this lock only after mapReadWriteLock, never before, to keep the single lock order that
     * get, entrySet and persistHdbBeanList follow.
     */
    private final ReadWriteLock expireReadWriteLock = new ReentrantReadWriteLock();

    /**
     * 缓存配置
     */
    private ICacheConfig config;

    /**
     * 淘汰配置
     */
    private IEvictCondition evictCondition;

    /**
     * 淘汰策略
     */
    private IEvictStrategy evictStrategy;

    /**
     * 监听模式
     */
    private IListener listener;

    /**
     * 实际内部缓存 map
     */
    private final Map<String, V> innerMap = getMap();

    /**
     * 内部淘汰执行
     */
    protected IInnerEvict innerEvict;

    /**
     * 内部监听执行
     */
    protected IInnerListener innerListener;

    /**
     * 内部过期执行
     */
    protected IInnerExpire<V> innerExpire;

    /**
     * 初始化方法
     */
    public void init() {
        // config must be set before init, and evictCondition and evictStrategy must also be set
        // when eviction is on. Listeners are registered in this order: evict, hdb persist, aof
        // persist, then the user listener, and DefaultInnerListener calls them in that order. A
        // disabled feature leaves its helper null, which is why later methods check config before
        // touching innerEvict or innerExpire.
        this.innerListener = new DefaultInnerListener();
        // 设置淘汰
        if(config.evict()) {
            this.innerEvict = new DefaultInnerEvict(evictCondition,
                    evictStrategy,
                    this);
            DefaultEvictListener evictListener = new DefaultEvictListener(innerEvict);
            this.innerListener.addListener(evictListener);
        }

        // 设置定时任务清空过期元素
        if(config.expire()) {
            this.innerExpire = new DefaultInnerExpire<>(this);
            // The background sweep starts immediately; its first run comes 5 seconds later, then
            // it runs once a second.
            this.innerExpire.scheduleExpire();

            LOG.debug("init with expire");
        }

        // hdb 持久化模式
        if(config.hdbPersistLoad()){
            LOG.debug("init with hdb persist and load start...");
            // 加载持久化数据
            // 经代理加载：加载的 key 和之后放入的一样交给淘汰策略
            ILoadContext<V> loadContext = new LoadContext<>(CacheTemplate.<ICache<V>>getProxyObject(this));
            // Loading completes before the hdb persist listener is registered and before scheduled
            // persistence starts.
            Instances.singleton(HdbLoad.class).load(loadContext);

            // 设置持久化监听
            IHdbPersistContext<V> hdbPersistContext = new HdbPersistContext<>(this);
            DefaultHdbPersistListener hdbPersistListener = new DefaultHdbPersistListener(hdbPersistContext);
            this.innerListener.addListener(hdbPersistListener);

            // 设置定时任务持久化
            Instances.singleton(HdbPersist.class).persist(hdbPersistContext);
            LOG.debug("init with hdb persist and load end.");
        }

        // aof 持久化模式，已由 hdb 加载时不再重复加载
        if(config.aofPersistLoad()){
            if(!config.hdbPersistLoad()) {
                LOG.debug("init with aof load start");
                // 加载持久化数据
                LoadContext<V> loadContext = new LoadContext<>(CacheTemplate.<ICache<V>>getProxyObject(this));
                // The aof load sets its path to LoadPersistConst.HADES_AOF_FILE explicitly,
                // whereas the hdb load above sets no path on its context.
                loadContext.path(LoadPersistConst.HADES_AOF_FILE.getAbsolutePath());
                Instances.singleton(AofLoad.class).load(loadContext);
                LOG.debug("init with aof load end");
            }

            LOG.debug("init with aof persist start ");
            // 设置持久化监听
            IAofPersistContext<V> aofPersistContext = new AofPersistContext<>(this);
            DefaultAofPersistListener aofPersistListener = new DefaultAofPersistListener(aofPersistContext);
            this.innerListener.addListener(aofPersistListener);

            String path = aofPersistContext.path();
            // The file is created with its head line before the persist task starts using the path.
            if(FileUtil.notExists(path)){
                FileUtil.write(path, Collections.singletonList(LoadPersistConst.PERSIST_HEAD_LINE));
                LOG.debug("init with aof persist create aof file {} success.", path);
            }
            // 设置定时任务持久化
            Instances.singleton(AofPersist.class).persist(aofPersistContext);
            LOG.debug("init with aof persist end");
        }

        // 设置用户自定义的 listener
        this.innerListener.addListener(this.listener);
        LOG.debug("init add user define listener: {}", this.listener);
    }

    /**
     * 获取 map 的实现
     * @return map 实现
     */
    protected abstract Map<String, V> getMap();

    public AbstractCache<V> config(ICacheConfig config) {
        this.config = config;
        return this;
    }

    public AbstractCache<V> evictCondition(IEvictCondition evictCondition) {
        this.evictCondition = evictCondition;
        return this;
    }

    public AbstractCache<V> evictStrategy(IEvictStrategy evictStrategy) {
        this.evictStrategy = evictStrategy;
        return this;
    }

    public AbstractCache<V> listener(IListener listener) {
        this.listener = listener;
        return this;
    }

    public ICacheConfig config() {
        return config;
    }

    public IEvictCondition evictCondition() {
        return evictCondition;
    }

    public IEvictStrategy evictStrategy() {
        return evictStrategy;
    }

    public IListener listener() {
        return listener;
    }

    /**
     * size, isEmpty and containsKey read innerMap directly, so a key past its time that has not
     * yet been removed, lazily or by the sweep, is still counted.
     */
    @Override
    public int size() {
        try {
            LOG.info("size start ");
            mapReadWriteLock.readLock().lock();

            return innerMap.size();
        } finally {
            mapReadWriteLock.readLock().unlock();
            LOG.info("size end ");
        }
    }

    @Override
    public boolean isEmpty() {
        try {
            mapReadWriteLock.readLock().lock();

            return innerMap.isEmpty();
        } finally {
            mapReadWriteLock.readLock().unlock();
        }
    }

    @Override
    public boolean containsKey(Object key) {
        try {
            mapReadWriteLock.readLock().lock();

            return innerMap.containsKey(key);
        } finally {
            mapReadWriteLock.readLock().unlock();
        }
    }

    @Override
    public boolean containsValue(Object value) {
        throw new UnsupportedOperationException("Cache not support putAll() method!");
    }

    /**
     * A null key returns null without a lookup, but only after both read locks are taken; finally
     * releases them either way. Keys are looked up by toString, so get(42) reads the entry stored
     * under "42". With expiry on, getAliveValue may remove an expired key from innerMap and from
     * the expiry map during this read, and null is returned for that key.
     */
    @Override
    public V get(Object key) {
        try {
            LOG.debug("get key {} start ", key);
            mapReadWriteLock.readLock().lock();
            expireReadWriteLock.readLock().lock();

            if(ObjectUtil.isNull(key)) {
                return null;
            }
            // 未开启过期信息，innerExpire 不存在，直接读取。
            if(!config.expire()) {
                return innerMap.get(key.toString());
            }

            return innerExpire.getAliveValue(key.toString()).value();
        } finally {
            mapReadWriteLock.readLock().unlock();
            expireReadWriteLock.readLock().unlock();
            LOG.debug("get key {} end ", key);
        }
    }

    /**
     * The eviction check runs before every put, including one that replaces an existing key. If
     * the condition holds, the strategy evicts and the condition is checked again; if it still
     * holds, HadesRuntimeException with MEMORY_EVICT_CONDITION is thrown and nothing is stored.
     * put leaves expiry records untouched, so a time set earlier for the key still applies to the
     * new value.
     */
    @Override
    public V put(final String key, final V value) {
        try {
            LOG.info("{} lock start ", key);
            mapReadWriteLock.writeLock().lock();

            // 驱逐策略
            // 1. 校验是否需要删除
            // 2. 优先删除部分
            // 3. 仍然满足淘汰条件，则抛出异常。
            if (config.evict() && innerEvict.condition()) {
                boolean evictCondition = innerEvict.evict();
                if(evictCondition) {
                    throw new HadesRuntimeException(HadesCodeEnum.MEMORY_EVICT_CONDITION);
                }
            }

            return innerMap.put(key, value);
        } finally {
            mapReadWriteLock.writeLock().unlock();
            LOG.info("{} lock end ", key);
        }
    }

    /**
     * Only innerMap changes and the key's expiry record stays; ScheduleExpireJob removes the
     * record from expireMap itself right after calling this.
     */
    @Override
    public V remove(final Object key) {
        try {
            LOG.debug("remove key {} start", key);
            mapReadWriteLock.writeLock().lock();

            return innerMap.remove(key);
        } finally {
            mapReadWriteLock.writeLock().unlock();
            LOG.debug("remove key {} end", key);
        }
    }

    @Override
    public void putAll(Map<? extends String, ? extends V> m) {
        throw new UnsupportedOperationException("Cache not support putAll() method!");
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException("Cache not support putAll() method!");
    }

    /**
     * Returns innerMap's own key view, neither a copy nor filtered by expiry as entrySet is; the
     * read lock covers only obtaining the view, not later iteration.
     */
    @Override
    public Set<String> keySet() {
        try {
            mapReadWriteLock.readLock().lock();

            return innerMap.keySet();
        } finally {
            mapReadWriteLock.readLock().unlock();
        }
    }

    /**
     * Built from entrySet, so with expiry on, expired entries are left out and removed lazily.
     * entrySet takes the read locks again, which ReentrantReadWriteLock allows for a thread that
     * already holds them.
     */
    @Override
    public Collection<V> values() {
        try {
            mapReadWriteLock.readLock().lock();

            Set<Entry<String, V>> entrySet = entrySet();
            return CollectionUtil.toList(entrySet,
                    new IHandler<Entry<String, V>, V>() {
                @Override
                public V handle(Entry<String, V> stringVEntry) {
                    return stringVEntry.getValue();
                }
            });
        } finally {
            mapReadWriteLock.readLock().unlock();
        }
    }

    /**
     * Without expiry this returns innerMap's live entry view. With expiry it returns a new set of
     * DefaultMapEntry copies of only the alive entries. For example, if a is past its time and b
     * has no time, the result holds only b, and a is removed from innerMap and from the expiry map
     * as a side effect.
     */
    @Override
    public Set<Entry<String, V>> entrySet() {
        try {
            mapReadWriteLock.readLock().lock();
            expireReadWriteLock.readLock().lock();

            // 原始值
            Set<Entry<String, V>> entrySet = innerMap.entrySet();

            // 未开启过期信息，则所有元素都是有效的，直接返回。
            if(!config.expire()) {
                return entrySet;
            }

            // 过滤处理
            Set<Entry<String, V>> resultSet = Guavas.newHashSet(entrySet.size());
            for(Entry<String, V> entry : entrySet) {
                String key = entry.getKey();
                ExpireResult<V> expireResult = innerExpire.getAliveValue(key);

                // 过期元素跳过
                if(expireResult.expired()) {
                    continue;
                }

                // 构建新的 entry
                final Entry<String, V> newEntry = new DefaultMapEntry<>(key, expireResult.value());
                resultSet.add(newEntry);
            }
            return resultSet;
        } finally {
            mapReadWriteLock.readLock().unlock();
            expireReadWriteLock.readLock().unlock();
        }
    }

    /**
     * With expiry off the call does nothing but still returns this for chaining. timeInMills is a
     * duration here, while expireAt below takes an absolute epoch-millisecond time. Only the
     * expire write lock is taken because neither method touches innerMap.
     */
    @Override
    public ICache<V> expire(String key, long timeInMills) {
        try {
            expireReadWriteLock.writeLock().lock();

            if(config.expire()) {
                this.innerExpire.expire(key, timeInMills);
            }
            return this;
        } finally {
            expireReadWriteLock.writeLock().unlock();
        }
    }

    @Override
    public ICache<V> expireAt(String key, long timeInMills) {
        try {
            expireReadWriteLock.writeLock().lock();

            if(config.expire()) {
                this.innerExpire.expireAt(key, timeInMills);
            }
            return this;
        } finally {
            expireReadWriteLock.writeLock().unlock();
        }
    }

    /**
     * Exposes the backing map with no locking; DefaultInnerExpire reads and removes from it
     * directly.
     */
    public Map<String, V> innerMap() {
        return innerMap;
    }

    public IInnerListener innerListener() {
        return innerListener;
    }

    /**
     * Builds the hdb snapshot from entrySet, so expired entries are dropped and lazily removed
     * first; the nested isEmpty and entrySet calls re-take read locks the thread already holds.
     * isEmpty checks innerMap before filtering, so a map holding only expired keys still yields an
     * empty list. Example: key a with value 1 and expireAt 5000 gives a bean with key a, value 1
     * and expireTime 5000; with expiry off, expireTime is null.
     */
    public List<PersistHdbBean<V>> persistHdbBeanList(){
        LOG.debug("[Persist] persistHdbBeanList start...");
        try{
            mapReadWriteLock.readLock().lock();
            expireReadWriteLock.readLock().lock();

            List<PersistHdbBean<V>> resultList = Guavas.newArrayList();
            if(!this.isEmpty()){
                Set<Entry<String, V>> entrySet = entrySet();
                for (Entry<String, V> entry : entrySet){
                    PersistHdbBean<V> hdbBean = new PersistHdbBean<>();
                    String key = entry.getKey();
                    Long expireTime = config.expire() ? this.innerExpire.expireTime(key) : null;
                    hdbBean.key(key).value(entry.getValue()).expireTime(expireTime);
                    resultList.add(hdbBean);
                }
            }
            LOG.debug("[Persist] persistHdbBeanList result :{}", resultList);
            return resultList;
        }finally {
            mapReadWriteLock.readLock().unlock();
            expireReadWriteLock.readLock().unlock();
        }
    }

}
