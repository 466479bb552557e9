/*
 * Builds one greenDAO session that owns a DAO for each of twelve entity types. The constructor
 * clones each DAO's base config from the map the caller passes, gives the clone an identity scope
 * of the requested type, builds the DAO on that clone and this session, and registers it under its
 * entity class. clear empties every config's identity scope, and the getters return the DAOs made
 * once in the constructor.
 */
package com.calvibex.online.dao;

import com.calvibex.online.bean.AnnounceBean;
import com.calvibex.online.bean.BannerBean;
import com.calvibex.online.bean.BusinessBean;
import com.calvibex.online.bean.FuLiBean;
import com.calvibex.online.bean.NeedBean;
import com.calvibex.online.bean.NeedGiveBean;
import com.calvibex.online.bean.NeedSubBean;
import com.calvibex.online.bean.NewSubBean;
import com.calvibex.online.bean.NewsInfo;
import com.calvibex.online.bean.PlayBean;
import com.calvibex.online.bean.PlaySubBean;
import com.calvibex.online.bean.StorySubBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Session-owned copies of the configs; each holds the identity scope its DAO caches entities
     * in, which is why clear goes through these.
     */
    private final DaoConfig announceBeanDaoConfig;
    private final DaoConfig bannerBeanDaoConfig;
    private final DaoConfig businessBeanDaoConfig;
    private final DaoConfig needBeanDaoConfig;
    private final DaoConfig needGiveBeanDaoConfig;
    private final DaoConfig needSubBeanDaoConfig;
    private final DaoConfig newsInfoDaoConfig;
    private final DaoConfig newSubBeanDaoConfig;
    private final DaoConfig playBeanDaoConfig;
    private final DaoConfig playSubBeanDaoConfig;
    private final DaoConfig storySubBeanDaoConfig;
    private final DaoConfig fuLiBeanDaoConfig;

    /**
     * Final and set once, so each getter returns the same DAO for the whole session.
     */
    private final AnnounceBeanDao announceBeanDao;
    private final BannerBeanDao bannerBeanDao;
    private final BusinessBeanDao businessBeanDao;
    private final NeedBeanDao needBeanDao;
    private final NeedGiveBeanDao needGiveBeanDao;
    private final NeedSubBeanDao needSubBeanDao;
    private final NewsInfoDao newsInfoDao;
    private final NewSubBeanDao newSubBeanDao;
    private final PlayBeanDao playBeanDao;
    private final PlaySubBeanDao playSubBeanDao;
    private final StorySubBeanDao storySubBeanDao;
    private final FuLiBeanDao fuLiBeanDao;

    /**
     * daoConfigMap needs an entry for each of the twelve DAO classes; a missing one makes get
     * return null and the clone call throw. The type picks the caching mode, Session or None in
     * greenDAO.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope per session, because the map's configs are shared by
        // every session made from the same DaoMaster.
        announceBeanDaoConfig = daoConfigMap.get(AnnounceBeanDao.class).clone();
        announceBeanDaoConfig.initIdentityScope(type);

        bannerBeanDaoConfig = daoConfigMap.get(BannerBeanDao.class).clone();
        bannerBeanDaoConfig.initIdentityScope(type);

        businessBeanDaoConfig = daoConfigMap.get(BusinessBeanDao.class).clone();
        businessBeanDaoConfig.initIdentityScope(type);

        needBeanDaoConfig = daoConfigMap.get(NeedBeanDao.class).clone();
        needBeanDaoConfig.initIdentityScope(type);

        needGiveBeanDaoConfig = daoConfigMap.get(NeedGiveBeanDao.class).clone();
        needGiveBeanDaoConfig.initIdentityScope(type);

        needSubBeanDaoConfig = daoConfigMap.get(NeedSubBeanDao.class).clone();
        needSubBeanDaoConfig.initIdentityScope(type);

        newsInfoDaoConfig = daoConfigMap.get(NewsInfoDao.class).clone();
        newsInfoDaoConfig.initIdentityScope(type);

        newSubBeanDaoConfig = daoConfigMap.get(NewSubBeanDao.class).clone();
        newSubBeanDaoConfig.initIdentityScope(type);

        playBeanDaoConfig = daoConfigMap.get(PlayBeanDao.class).clone();
        playBeanDaoConfig.initIdentityScope(type);

        playSubBeanDaoConfig = daoConfigMap.get(PlaySubBeanDao.class).clone();
        playSubBeanDaoConfig.initIdentityScope(type);

        storySubBeanDaoConfig = daoConfigMap.get(StorySubBeanDao.class).clone();
        storySubBeanDaoConfig.initIdentityScope(type);

        fuLiBeanDaoConfig = daoConfigMap.get(FuLiBeanDao.class).clone();
        fuLiBeanDaoConfig.initIdentityScope(type);

        // DAOs are built after every config has its scope, since each DAO takes the scope from its
        // config when constructed.
        announceBeanDao = new AnnounceBeanDao(announceBeanDaoConfig, this);
        bannerBeanDao = new BannerBeanDao(bannerBeanDaoConfig, this);
        businessBeanDao = new BusinessBeanDao(businessBeanDaoConfig, this);
        needBeanDao = new NeedBeanDao(needBeanDaoConfig, this);
        needGiveBeanDao = new NeedGiveBeanDao(needGiveBeanDaoConfig, this);
        needSubBeanDao = new NeedSubBeanDao(needSubBeanDaoConfig, this);
        newsInfoDao = new NewsInfoDao(newsInfoDaoConfig, this);
        newSubBeanDao = new NewSubBeanDao(newSubBeanDaoConfig, this);
        playBeanDao = new PlayBeanDao(playBeanDaoConfig, this);
        playSubBeanDao = new PlaySubBeanDao(playSubBeanDaoConfig, this);
        storySubBeanDao = new StorySubBeanDao(storySubBeanDaoConfig, this);
        fuLiBeanDao = new FuLiBeanDao(fuLiBeanDaoConfig, this);

        // Maps each entity class to its DAO, which the inherited session calls such as insert,
        // update, delete and load use to route an entity to its table.
        registerDao(AnnounceBean.class, announceBeanDao);
        registerDao(BannerBean.class, bannerBeanDao);
        registerDao(BusinessBean.class, businessBeanDao);
        registerDao(NeedBean.class, needBeanDao);
        registerDao(NeedGiveBean.class, needGiveBeanDao);
        registerDao(NeedSubBean.class, needSubBeanDao);
        registerDao(NewsInfo.class, newsInfoDao);
        registerDao(NewSubBean.class, newSubBeanDao);
        registerDao(PlayBean.class, playBeanDao);
        registerDao(PlaySubBean.class, playSubBeanDao);
        registerDao(StorySubBean.class, storySubBeanDao);
        registerDao(FuLiBean.class, fuLiBeanDao);
    }

    /**
     * Drops cached entity instances from every scope without touching the database, so later loads
     * build fresh objects from stored rows.
     */
    public void clear() {
        announceBeanDaoConfig.getIdentityScope().clear();
        bannerBeanDaoConfig.getIdentityScope().clear();
        businessBeanDaoConfig.getIdentityScope().clear();
        needBeanDaoConfig.getIdentityScope().clear();
        needGiveBeanDaoConfig.getIdentityScope().clear();
        needSubBeanDaoConfig.getIdentityScope().clear();
        newsInfoDaoConfig.getIdentityScope().clear();
        newSubBeanDaoConfig.getIdentityScope().clear();
        playBeanDaoConfig.getIdentityScope().clear();
        playSubBeanDaoConfig.getIdentityScope().clear();
        storySubBeanDaoConfig.getIdentityScope().clear();
        fuLiBeanDaoConfig.getIdentityScope().clear();
    }

    /**
     * Returns the DAO registered for AnnounceBean; this and the getters below never create a new
     * DAO.
     */
    public AnnounceBeanDao getAnnounceBeanDao() {
        return announceBeanDao;
    }

    public BannerBeanDao getBannerBeanDao() {
        return bannerBeanDao;
    }

    public BusinessBeanDao getBusinessBeanDao() {
        return businessBeanDao;
    }

    public NeedBeanDao getNeedBeanDao() {
        return needBeanDao;
    }

    public NeedGiveBeanDao getNeedGiveBeanDao() {
        return needGiveBeanDao;
    }

    public NeedSubBeanDao getNeedSubBeanDao() {
        return needSubBeanDao;
    }

    public NewsInfoDao getNewsInfoDao() {
        return newsInfoDao;
    }

    public NewSubBeanDao getNewSubBeanDao() {
        return newSubBeanDao;
    }

    public PlayBeanDao getPlayBeanDao() {
        return playBeanDao;
    }

    public PlaySubBeanDao getPlaySubBeanDao() {
        return playSubBeanDao;
    }

    public StorySubBeanDao getStorySubBeanDao() {
        return storySubBeanDao;
    }

    /**
     * Returns the DAO registered for FuLiBean, built from its own cloned config.
     */
    public FuLiBeanDao getFuLiBeanDao() {
        return fuLiBeanDao;
    }

}
