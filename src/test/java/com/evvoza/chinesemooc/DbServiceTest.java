/*
 * Checks DbService's local tables for course sections and download records, using entity objects
 * filled through setters. Sections are stored once per course id, and later copies are ignored.
 * For download records the tests treat status 2 as finished, every other status as still
 * downloading, and status 1 as the running one. The asserted list orders follow the order in which
 * the records were written.
 */
package com.evvoza.chinesemooc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evvoza.chinesemooc.db.CourseSection;
import com.evvoza.chinesemooc.db.SectionDownload;
import com.evvoza.chinesemooc.service.DbService;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DbServiceTest extends AppTestBase {

    private static CourseSection section(String id, String name, String kvideoid) {
        CourseSection s = new CourseSection();
        s.setCourse_id(id);
        s.setCourse_name(name);
        s.setKvideoid(kvideoid);
        return s;
    }

    /**
     * Builds and stores a record. updateSectionDownload is relied on to insert a record not yet
     * stored. e.g. record("51", "501", 2) gets subject "course 501" and picture "pic51".
     */
    private static SectionDownload record(String id, String kvideoid, int status) {
        SectionDownload d = new SectionDownload();
        d.setCourse_id(id);
        d.setKvideoid(kvideoid);
        d.setSubject("course " + kvideoid);
        d.setCourse_pic("pic" + id);
        d.setDownload_status(status);
        DbService.updateSectionDownload(d);
        return d;
    }

    private static List<String> ids(List<SectionDownload> list) {
        List<String> ids = new ArrayList<>();
        for (SectionDownload d : list) {
            ids.add(d.getCourse_id());
        }
        return ids;
    }

    @Test
    public void savingSkipsStoredSectionsAndRecords() {
        // The third section repeats id 2 in the same batch and is dropped, so duplicates are
        // skipped within one call too.
        DbService.saveCourseSections(Arrays.asList(section("1", "a", "101"), section("2", "b", "101"),
                section("2", "b again", "101")));
        // Id 1 is already stored, so "renamed" never replaces "a"; id 3 is new and is stored under
        // 501.
        DbService.saveCourseSections(Arrays.asList(section("1", "renamed", "101"), section("3", "c", "501")));
        List<CourseSection> course = DbService.getCourseSectionsByKvideoid("101");
        assertEquals(2, course.size());
        assertEquals("a", course.get(0).getCourse_name());
        assertEquals("b", course.get(1).getCourse_name());
        assertEquals(1, DbService.getCourseSectionsByKvideoid("501").size());

        SectionDownload first = new SectionDownload();
        first.setCourse_id("1");
        first.setDownload_status(5);
        assertFalse(DbService.isSectionDownloadSaved("1"));
        assertTrue(DbService.saveSectionsDownload(first));
        SectionDownload again = new SectionDownload();
        again.setCourse_id("1");
        again.setDownload_status(2);
        // A second save with the same course id returns false and leaves the first record (status
        // 5, unfinished) in place, so the downloading count stays 1.
        assertFalse(DbService.saveSectionsDownload(again));
        assertTrue(DbService.isSectionDownloadSaved("1"));
        assertFalse(DbService.isSectionDownloadFinished("1"));
        assertEquals(1, DbService.getDownloadingSectionsSize());
    }

    @Test
    public void recordsFoundByStatusAndGroupedByCourse() {
        assertNull(DbService.getDownloadingSection());
        assertTrue(DbService.getDownloadedKvideoids().isEmpty());
        record("11", "101", 2);
        record("12", "101", 3);
        record("13", "101", 2);
        record("14", "101", 5);
        record("51", "501", 2);
        record("52", "501", 4);
        // None of statuses 2 to 5 counts as the running section; only the status 1 record added
        // next does.
        assertNull(DbService.getDownloadingSection());
        record("53", "501", 1);

        // Every record not at status 2 is listed, in insertion order: 12 (3), 14 (5), 52 (4), 53
        // (1).
        assertEquals(Arrays.asList("12", "14", "52", "53"), ids(DbService.getDownloadingSections()));
        assertEquals(4, DbService.getDownloadingSectionsSize());
        assertEquals("53", DbService.getDownloadingSection().getCourse_id());
        assertTrue(DbService.isSectionDownloading("12"));
        assertFalse(DbService.isSectionDownloading("11"));
        assertTrue(DbService.isSectionDownloadFinished("11"));
        assertFalse(DbService.isSectionDownloadFinished("14"));

        assertEquals(Arrays.asList("101", "501"), DbService.getDownloadedKvideoids());
        assertEquals(Arrays.asList("11", "13"), ids(DbService.getDownloadedSectionsByKvideoid("101")));
        // Counts come back as strings: 101 has two finished records (11 and 13), and an unknown
        // course gives "0".
        assertEquals("2", DbService.getDownloadedSectionsSizeByKvideoid("101"));
        assertEquals("1", DbService.getDownloadedSectionsSizeByKvideoid("501"));
        assertEquals("0", DbService.getDownloadedSectionsSizeByKvideoid("999"));
        // For 501 the name and picture come back as those of record 51. An unknown course gives
        // empty strings.
        assertEquals("course 501", DbService.getDownloadedSectionsNameByKvideoid("501"));
        assertEquals("pic51", DbService.getDownloadedSectionsPicByKvideoid("501"));
        assertEquals("", DbService.getDownloadedSectionsNameByKvideoid("999"));
        assertEquals("", DbService.getDownloadedSectionsPicByKvideoid("999"));
    }
}
