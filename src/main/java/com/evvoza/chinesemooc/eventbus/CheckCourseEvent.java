package com.evvoza.chinesemooc.eventbus;

/**
 * 点击查看课程
 */
public class CheckCourseEvent {
}
