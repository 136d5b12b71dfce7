/*
 * Wraps the greenDAO session for three tables: section downloads, course sections and play
 * details. getInstance fills the static DAO fields, and every other method is static and reads
 * those fields, so getInstance must have run before any of them is called. Download queries split
 * rows into finished ones and everything else, keyed by course_id or kvideoid. Course sections are
 * saved in one transaction, skipping any whose course_id is already stored.
 */
package com.evvoza.chinesemooc.service;

import android.content.Context;
import android.database.Cursor;

import com.evvoza.chinesemooc.MyApplication;
import com.evvoza.chinesemooc.db.CoursePlayDetail;
import com.evvoza.chinesemooc.db.CoursePlayDetailDao;
import com.evvoza.chinesemooc.db.CourseSection;
import com.evvoza.chinesemooc.db.CourseSectionDao;
import com.evvoza.chinesemooc.db.DaoSession;
import com.evvoza.chinesemooc.db.SectionDownload;
import com.evvoza.chinesemooc.db.SectionDownloadDao;
import com.evvoza.chinesemooc.utils.Constants;
import com.evvoza.chinesemooc.utils.Trace;

import java.util.ArrayList;
import java.util.List;

public class DbService {
	private static CoursePlayDetailDao coursePlayDetailDao;
	private static CourseSectionDao courseSectionDao;
	private static SectionDownloadDao sectionDownloadDao;

	private static SectionDownloadDao.Properties sectionDownloadDaoProperties;
	private static CoursePlayDetailDao.Properties coursePlayDetailProperties;
	private static CourseSectionDao.Properties courseSectionProperties;
	private static DaoSession mDaoSession;

	private static DbService instance;
	private static Context appContext;

	/**
	 * Creates the singleton on first call and keeps the application context rather than the passed
	 * one. Each DAO is fetched only while its field is still null, so later calls with another
	 * context reuse the first session.
	 */
	public static DbService getInstance(Context context) {
		if (instance == null) {
			instance = new DbService();
			if (appContext == null) {
				appContext = context.getApplicationContext();
			}
		}
		if (mDaoSession == null) {
			mDaoSession = MyApplication.getDaoSession(context);
		}
		if (sectionDownloadDao == null) {
			sectionDownloadDao = mDaoSession.getSectionDownloadDao();
		}
		if (courseSectionDao == null) {
			courseSectionDao = mDaoSession.getCourseSectionDao();
		}
		if (coursePlayDetailDao == null) {
			coursePlayDetailDao = mDaoSession.getCoursePlayDetailDao();
		}
		return instance;
	}

	public static void removeSectionsDownload(SectionDownload sectionDownload) {
		sectionDownloadDao.delete(sectionDownload);
	}

	public static void updateSectionDownload(SectionDownload sectionDownload) {
		sectionDownloadDao.insertOrReplace(sectionDownload);
	}

	/**
	 * True when any row exists for this course_id, whatever its status.
	 */
	public static boolean isSectionDownloadSaved(String course_id) {
		List<SectionDownload> list = sectionDownloadDao.queryBuilder().where(SectionDownloadDao.Properties.Course_id.eq(course_id)).list();
		if (list.size() > 0) {
			return true;
		} else
			return false;
	}

	/**
	 * True only when a row for this course_id has the finished status.
	 */
	public static boolean isSectionDownloadFinished(String course_id) {
		List<SectionDownload> list = sectionDownloadDao.queryBuilder().where(SectionDownloadDao.Properties.Course_id.eq(course_id), SectionDownloadDao.Properties.Download_status.eq(Constants.DOWNLOAD_STATUS_FINISHED)).list();
		if (list.size() > 0) {
			return true;
		} else
			return false;
	}

	// Download status 2 means the section has finished downloading
	public static List<SectionDownload> getDownloadingSections() {
		List<SectionDownload> list = sectionDownloadDao.queryBuilder().where(SectionDownloadDao.Properties.Download_status.notEq(Constants.DOWNLOAD_STATUS_FINISHED)).list();
		return list;
	}

	/**
	 * Returns the first row with the downloading status, or null when there is none; with several
	 * such rows, the pick follows query order.
	 */
	public static SectionDownload getDownloadingSection() {
		List<SectionDownload> list = sectionDownloadDao.queryBuilder().where(SectionDownloadDao.Properties.Download_status.eq(Constants.DOWNLOAD_STATUS_DOWNLOADING)).list();
		if (list.size() > 0)
			return list.get(0);
		else
			return null;
	}

	/**
	 * Any status other than finished matches, so waiting and stopped rows for the course count as
	 * well.
	 */
	public static List<SectionDownload> getDownloadingSection(String course_id) {
		List<SectionDownload> list = sectionDownloadDao.queryBuilder().where(SectionDownloadDao.Properties.Download_status.notEq(Constants.DOWNLOAD_STATUS_FINISHED), SectionDownloadDao.Properties.Course_id.eq(course_id)).list();
		return list;
	}

	public static boolean isSectionDownloading(String course_id) {
		List<SectionDownload> list = getDownloadingSection(course_id);
		if (list.size() > 0)
			return true;
		else
			return false;
	}

	public static List<SectionDownload> getDownloadedSectionsByKvideoid(String kvideoid) {
		List<SectionDownload> list = sectionDownloadDao.queryBuilder().where(SectionDownloadDao.Properties.Kvideoid.eq(kvideoid), SectionDownloadDao.Properties.Download_status.eq(Constants.DOWNLOAD_STATUS_FINISHED)).list();
		return list;
	}

	/**
	 * Count of finished sections for the kvideoid as a string, "0" when none are finished.
	 */
	public static String getDownloadedSectionsSizeByKvideoid(String kvideoid) {
		List<SectionDownload> list = getDownloadedSectionsByKvideoid(kvideoid);
		return list.size() + "";
	}

	/**
	 * Takes the subject of the first finished row as the name; returns an empty string when
	 * nothing is finished.
	 */
	public static String getDownloadedSectionsNameByKvideoid(String kvideoid) {
		List<SectionDownload> list = getDownloadedSectionsByKvideoid(kvideoid);
		String s = "";
		if (list.size() > 0)
			s = list.get(0).getSubject();
		return s;
	}

	/**
	 * Picture path of the first finished row, or an empty string when nothing is finished.
	 */
	public static String getDownloadedSectionsPicByKvideoid(String kvideoid) {
		List<SectionDownload> list = getDownloadedSectionsByKvideoid(kvideoid);
		String path = "";
		if (list.size() > 0)
			path = list.get(0).getCourse_pic();
		return path;
	}

	/**
	 * Returns the distinct kvideoid values that have at least one finished
	 * section. The list is empty when nothing is finished.
	 */
	public static ArrayList<String> getDownloadedKvideoids() {
		// The finished status is written here as the literal 2 rather than through the constant,
		// so this query and Constants.DOWNLOAD_STATUS_FINISHED must stay equal.
		String sqlDistinctKvideoid = "SELECT DISTINCT " + SectionDownloadDao.Properties.Kvideoid.columnName + " FROM SECTION_DOWNLOAD WHERE " + SectionDownloadDao.Properties.Download_status.columnName + " = 2";
		ArrayList<String> result = new ArrayList<String>();
		Cursor c = mDaoSession.getDatabase().rawQuery(sqlDistinctKvideoid, null);
		if (c.moveToFirst()) {
			do {
				result.add(c.getString(0));
			} while (c.moveToNext());
		}
		// On an empty result, moveToFirst returns false, the loop is skipped and the cursor is
		// still closed.
		c.close();
		return result;
	}

	public static int getDownloadingSectionsSize() {
		List<SectionDownload> list = getDownloadingSections();
		return list.size();
	}

	public static List<CourseSection> getCourseSectionsByKvideoid(String kvideoid) {
		List<CourseSection> list = courseSectionDao.queryBuilder().where(CourseSectionDao.Properties.Kvideoid.eq(kvideoid)).list();
		return list;
	}

	public static void saveCoursePlayDetail(CoursePlayDetail coursePlayDetail) {

	}

	/**
	 * Refuses a second row for the same course_id and returns false; only a new course_id is
	 * inserted, so later changes must go through updateSectionDownload.
	 */
	public static boolean saveSectionsDownload(SectionDownload sectionDownload) {
		if (isSectionDownloadSaved(sectionDownload.getCourse_id())) {
			Trace.i("saveSectionsDownload false");
			return false;
		} else {
			sectionDownloadDao.insertOrReplace(sectionDownload);
			Trace.i("saveSectionsDownload true");

			return true;
		}
	}

	public static void saveCourseSections(final List<CourseSection> list) {
		// runInTx wraps all inserts in one transaction, so an exception partway through rolls back
		// the whole batch.
		courseSectionDao.getSession().runInTx(new Runnable() {
			@Override
			public void run() {
				for (CourseSection section : list) {
					Trace.i("section " + section.getCourse_name() + " ++++ "+ section.getCourse_id());
					// Rows already stored under this course_id are left unchanged, so
					// insertOrReplace here only ever inserts.
					if (!isSectionSaved(section.getCourse_id()))
						courseSectionDao.insertOrReplace(section);
				}
			}
		});

	}

	private static boolean isSectionSaved(String course_id) {
		Trace.i("courseID" + course_id);
		List<CourseSection> list = courseSectionDao.queryBuilder().where(CourseSectionDao.Properties.Course_id.eq(course_id)).list();
		if (list.size() > 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Clears sections and downloads; play detail rows are not touched.
	 */
	public static void deleteAll() {
		courseSectionDao.deleteAll();
		sectionDownloadDao.deleteAll();
	}
}
