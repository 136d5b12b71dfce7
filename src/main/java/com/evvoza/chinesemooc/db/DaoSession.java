/*
 * Per-session container that gives every entity its own greenDAO DAO over one shared
 * SQLiteDatabase. The constructor first copies each configuration from the map built by DaoMaster
 * and attaches an identity scope of the requested type. It then builds the nineteen DAOs from
 * those copies and registers each DAO under its entity class. The DAO objects and their
 * configurations are fixed for the session's lifetime: the getters hand out the same instances,
 * and clear empties the identity scopes without touching the database.
 */
package com.evvoza.chinesemooc.db;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Created through DaoMaster.newSession, which supplies the database, the scope type and the
 * configuration map filled by DaoMaster's constructor.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the master configurations; each one carries the identity scope that
     * clear later empties.
     */
    private final DaoConfig cateItemDaoConfig;
    private final DaoConfig cateCourseItemDaoConfig;
    private final DaoConfig keyValueDaoConfig;
    private final DaoConfig loginDaoConfig;
    private final DaoConfig courseDetailJsonDaoConfig;
    private final DaoConfig courseDetailDaoConfig;
    private final DaoConfig classesListDaoConfig;
    private final DaoConfig teacherInfoDaoConfig;
    private final DaoConfig learningCourseDaoConfig;
    private final DaoConfig coursePlayDetailDaoConfig;
    private final DaoConfig courseChapterDaoConfig;
    private final DaoConfig courseSectionDaoConfig;
    private final DaoConfig categoryDaoConfig;
    private final DaoConfig categorylistItemDaoConfig;
    private final DaoConfig sectionDownloadDaoConfig;
    private final DaoConfig studyResultDaoConfig;
    private final DaoConfig profileDaoConfig;
    private final DaoConfig collectionDaoConfig;
    private final DaoConfig associationDaoConfig;

    /**
     * One DAO per entity, each bound to the matching configuration above and to this session.
     */
    private final CateItemDao cateItemDao;
    private final CateCourseItemDao cateCourseItemDao;
    private final KeyValueDao keyValueDao;
    private final LoginDao loginDao;
    private final CourseDetailJsonDao courseDetailJsonDao;
    private final CourseDetailDao courseDetailDao;
    private final ClassesListDao classesListDao;
    private final TeacherInfoDao teacherInfoDao;
    private final LearningCourseDao learningCourseDao;
    private final CoursePlayDetailDao coursePlayDetailDao;
    private final CourseChapterDao courseChapterDao;
    private final CourseSectionDao courseSectionDao;
    private final CategoryDao categoryDao;
    private final CategorylistItemDao categorylistItemDao;
    private final SectionDownloadDao sectionDownloadDao;
    private final StudyResultDao studyResultDao;
    private final ProfileDao profileDao;
    private final CollectionDao collectionDao;
    private final AssociationDao associationDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Stores db in the base session before any configuration is copied or any DAO is built.
        super(db);

        // The map entries are shared by every session made from the same DaoMaster, so each one is
        // cloned before initIdentityScope, and the scope set up next belongs to this session's
        // copy rather than to the shared entry. If the map lacks this DAO class, get returns null
        // and clone throws a NullPointerException.
        cateItemDaoConfig = daoConfigMap.get(CateItemDao.class).clone();
        // With IdentityScopeType.Session, entities loaded through this DAO are cached by key: in
        // one session two loads of key 5 return the same object, while another session gets its
        // own object for that key.
        cateItemDaoConfig.initIdentityScope(type);

        cateCourseItemDaoConfig = daoConfigMap.get(CateCourseItemDao.class).clone();
        cateCourseItemDaoConfig.initIdentityScope(type);

        keyValueDaoConfig = daoConfigMap.get(KeyValueDao.class).clone();
        keyValueDaoConfig.initIdentityScope(type);

        loginDaoConfig = daoConfigMap.get(LoginDao.class).clone();
        loginDaoConfig.initIdentityScope(type);

        courseDetailJsonDaoConfig = daoConfigMap.get(CourseDetailJsonDao.class).clone();
        courseDetailJsonDaoConfig.initIdentityScope(type);

        courseDetailDaoConfig = daoConfigMap.get(CourseDetailDao.class).clone();
        courseDetailDaoConfig.initIdentityScope(type);

        classesListDaoConfig = daoConfigMap.get(ClassesListDao.class).clone();
        classesListDaoConfig.initIdentityScope(type);

        teacherInfoDaoConfig = daoConfigMap.get(TeacherInfoDao.class).clone();
        teacherInfoDaoConfig.initIdentityScope(type);

        learningCourseDaoConfig = daoConfigMap.get(LearningCourseDao.class).clone();
        learningCourseDaoConfig.initIdentityScope(type);

        coursePlayDetailDaoConfig = daoConfigMap.get(CoursePlayDetailDao.class).clone();
        coursePlayDetailDaoConfig.initIdentityScope(type);

        courseChapterDaoConfig = daoConfigMap.get(CourseChapterDao.class).clone();
        courseChapterDaoConfig.initIdentityScope(type);

        // The CourseSection configuration follows the same clone-then-scope pattern; every block
        // from here to associationDaoConfig differs only in the DAO class.
        courseSectionDaoConfig = daoConfigMap.get(CourseSectionDao.class).clone();
        courseSectionDaoConfig.initIdentityScope(type);

        categoryDaoConfig = daoConfigMap.get(CategoryDao.class).clone();
        categoryDaoConfig.initIdentityScope(type);

        categorylistItemDaoConfig = daoConfigMap.get(CategorylistItemDao.class).clone();
        categorylistItemDaoConfig.initIdentityScope(type);

        sectionDownloadDaoConfig = daoConfigMap.get(SectionDownloadDao.class).clone();
        sectionDownloadDaoConfig.initIdentityScope(type);

        studyResultDaoConfig = daoConfigMap.get(StudyResultDao.class).clone();
        studyResultDaoConfig.initIdentityScope(type);

        profileDaoConfig = daoConfigMap.get(ProfileDao.class).clone();
        profileDaoConfig.initIdentityScope(type);

        collectionDaoConfig = daoConfigMap.get(CollectionDao.class).clone();
        collectionDaoConfig.initIdentityScope(type);

        associationDaoConfig = daoConfigMap.get(AssociationDao.class).clone();
        associationDaoConfig.initIdentityScope(type);

        // DAOs are built only after all nineteen configurations are ready, each one taking its own
        // scoped configuration and this session as owner.
        cateItemDao = new CateItemDao(cateItemDaoConfig, this);
        cateCourseItemDao = new CateCourseItemDao(cateCourseItemDaoConfig, this);
        keyValueDao = new KeyValueDao(keyValueDaoConfig, this);
        loginDao = new LoginDao(loginDaoConfig, this);
        courseDetailJsonDao = new CourseDetailJsonDao(courseDetailJsonDaoConfig, this);
        courseDetailDao = new CourseDetailDao(courseDetailDaoConfig, this);
        classesListDao = new ClassesListDao(classesListDaoConfig, this);
        teacherInfoDao = new TeacherInfoDao(teacherInfoDaoConfig, this);
        learningCourseDao = new LearningCourseDao(learningCourseDaoConfig, this);
        coursePlayDetailDao = new CoursePlayDetailDao(coursePlayDetailDaoConfig, this);
        courseChapterDao = new CourseChapterDao(courseChapterDaoConfig, this);
        courseSectionDao = new CourseSectionDao(courseSectionDaoConfig, this);
        categoryDao = new CategoryDao(categoryDaoConfig, this);
        categorylistItemDao = new CategorylistItemDao(categorylistItemDaoConfig, this);
        sectionDownloadDao = new SectionDownloadDao(sectionDownloadDaoConfig, this);
        studyResultDao = new StudyResultDao(studyResultDaoConfig, this);
        profileDao = new ProfileDao(profileDaoConfig, this);
        collectionDao = new CollectionDao(collectionDaoConfig, this);
        associationDao = new AssociationDao(associationDaoConfig, this);

        // Maps each entity class to its DAO, so the generic session calls inherited from
        // AbstractDaoSession, such as insert or load given an entity or a class, find the right
        // DAO.
        registerDao(CateItem.class, cateItemDao);
        registerDao(CateCourseItem.class, cateCourseItemDao);
        registerDao(KeyValue.class, keyValueDao);
        registerDao(Login.class, loginDao);
        registerDao(CourseDetailJson.class, courseDetailJsonDao);
        registerDao(CourseDetail.class, courseDetailDao);
        registerDao(ClassesList.class, classesListDao);
        registerDao(TeacherInfo.class, teacherInfoDao);
        registerDao(LearningCourse.class, learningCourseDao);
        registerDao(CoursePlayDetail.class, coursePlayDetailDao);
        registerDao(CourseChapter.class, courseChapterDao);
        // CourseSection objects are routed to courseSectionDao; neither CourseSectionList nor
        // CourseSectionFormat appears in this list.
        registerDao(CourseSection.class, courseSectionDao);
        registerDao(Category.class, categoryDao);
        registerDao(CategorylistItem.class, categorylistItemDao);
        registerDao(SectionDownload.class, sectionDownloadDao);
        registerDao(StudyResult.class, studyResultDao);
        registerDao(Profile.class, profileDao);
        registerDao(Collection.class, collectionDao);
        registerDao(Association.class, associationDao);
    }
    
    /**
     * Empties the cache of every DAO's identity scope, so objects loaded afterwards are read again
     * from the database rather than returned from memory. Rows in the database are untouched, and
     * objects already handed out are not changed.
     */
    public void clear() {
        cateItemDaoConfig.getIdentityScope().clear();
        cateCourseItemDaoConfig.getIdentityScope().clear();
        keyValueDaoConfig.getIdentityScope().clear();
        loginDaoConfig.getIdentityScope().clear();
        courseDetailJsonDaoConfig.getIdentityScope().clear();
        courseDetailDaoConfig.getIdentityScope().clear();
        classesListDaoConfig.getIdentityScope().clear();
        teacherInfoDaoConfig.getIdentityScope().clear();
        learningCourseDaoConfig.getIdentityScope().clear();
        coursePlayDetailDaoConfig.getIdentityScope().clear();
        courseChapterDaoConfig.getIdentityScope().clear();
        courseSectionDaoConfig.getIdentityScope().clear();
        categoryDaoConfig.getIdentityScope().clear();
        categorylistItemDaoConfig.getIdentityScope().clear();
        sectionDownloadDaoConfig.getIdentityScope().clear();
        studyResultDaoConfig.getIdentityScope().clear();
        profileDaoConfig.getIdentityScope().clear();
        collectionDaoConfig.getIdentityScope().clear();
        associationDaoConfig.getIdentityScope().clear();
    }

    /**
     * Each getter returns the single instance built in the constructor, so repeated calls share
     * that DAO and its identity scope.
     */
    public CateItemDao getCateItemDao() {
        return cateItemDao;
    }

    public CateCourseItemDao getCateCourseItemDao() {
        return cateCourseItemDao;
    }

    public KeyValueDao getKeyValueDao() {
        return keyValueDao;
    }

    public LoginDao getLoginDao() {
        return loginDao;
    }

    public CourseDetailJsonDao getCourseDetailJsonDao() {
        return courseDetailJsonDao;
    }

    public CourseDetailDao getCourseDetailDao() {
        return courseDetailDao;
    }

    public ClassesListDao getClassesListDao() {
        return classesListDao;
    }

    public TeacherInfoDao getTeacherInfoDao() {
        return teacherInfoDao;
    }

    public LearningCourseDao getLearningCourseDao() {
        return learningCourseDao;
    }

    public CoursePlayDetailDao getCoursePlayDetailDao() {
        return coursePlayDetailDao;
    }

    public CourseChapterDao getCourseChapterDao() {
        return courseChapterDao;
    }

    /**
     * Same instance on every call; it is the DAO registered for CourseSection in the constructor.
     */
    public CourseSectionDao getCourseSectionDao() {
        return courseSectionDao;
    }

    public CategoryDao getCategoryDao() {
        return categoryDao;
    }

    public CategorylistItemDao getCategorylistItemDao() {
        return categorylistItemDao;
    }

    public SectionDownloadDao getSectionDownloadDao() {
        return sectionDownloadDao;
    }

    public StudyResultDao getStudyResultDao() {
        return studyResultDao;
    }

    public ProfileDao getProfileDao() {
        return profileDao;
    }

    public CollectionDao getCollectionDao() {
        return collectionDao;
    }

    /**
     * Last of the nineteen getters; its DAO was the last one created and registered in the
     * constructor.
     */
    public AssociationDao getAssociationDao() {
        return associationDao;
    }

}
