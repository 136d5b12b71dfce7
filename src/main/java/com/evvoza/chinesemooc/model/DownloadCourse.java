/*
 * Plain holder for one downloaded course as shown in a list: picture, name, kvideoid, and two
 * section counts kept as strings. getPic and setPic read and write the same coursePic field as
 * getCoursePic and setCoursePic, so either pair reaches the same value.
 */
package com.evvoza.chinesemooc.model;

public class DownloadCourse {
	private String coursePic;
	private String courseName;
	private String kvideoid;
	private String sectionNo;
	private String sectionNoDownloaded;

	public String getKvideoid() {
		return kvideoid;
	}

	public void setKvideoid(String kvideoid) {
		this.kvideoid = kvideoid;
	}

	public String getCoursePic() {
		return coursePic;
	}

	public void setCoursePic(String coursePic) {
		this.coursePic = coursePic;
	}

	public String getCourseName() {
		return courseName;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	public String getPic() {
		return coursePic;
	}

	public void setPic(String pic) {
		this.coursePic = pic;
	}

	public String getSectionNo() {
		return sectionNo;
	}

	public void setSectionNo(String sectionNo) {
		this.sectionNo = sectionNo;
	}

	public String getSectionNoDownloaded() {
		return sectionNoDownloaded;
	}

	public void setSectionNoDownloaded(String sectionNoDownloaded) {
		this.sectionNoDownloaded = sectionNoDownloaded;
	}

}
