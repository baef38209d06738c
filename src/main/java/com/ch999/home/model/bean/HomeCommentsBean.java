package com.ch999.home.model.bean;

/**
 * The buyers' comments floor.
 */
public class HomeCommentsBean {
}
