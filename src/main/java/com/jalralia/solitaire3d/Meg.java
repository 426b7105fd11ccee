package com.jalralia.solitaire3d;

import com.dalvevex.arbgameengine.ArbMessageGame;

/**
 * Message codes are three-digit, zero-padded strings, so "001" and "1" are different codes.
 */
public class Meg extends ArbMessageGame {
    /**
     * Each code is unique; reusing a value would make two constants indistinguishable.
     */
    public final static String Error001 = "001";  //Cài đặt đối tượng lỗi
    public final static String Error002 = "002";  //Cài đặt đối tượng lỗi
    public final static String Error003 = "003";  //Cài đặt đối tượng lỗi
    public final static String Error004 = "004";  //Cài đặt đối tượng lỗi
    public final static String Error005 = "005";  //Cài đặt đối tượng lỗi
    public final static String Error006 = "006";  //Cài đặt đối tượng lỗi
    public final static String Error007 = "007";  //Cài đặt đối tượng lỗi
    public final static String Error008 = "008";  //Cài đặt đối tượng lỗi
    public final static String Error009 = "009";  //Cài đặt đối tượng lỗi
    public final static String Error010 = "010";  //Cài đặt đối tượng lỗi
    public final static String Error011 = "011";  //Cài đặt đối tượng lỗi
    public final static String Error012 = "012";  //Cài đặt đối tượng lỗi
    public final static String Error013 = "013";  //Cài đặt đối tượng lỗi
    public final static String Error014 = "014";  //Cài đặt đối tượng lỗi
    public final static String Error015 = "015";  //Cài đặt đối tượng lỗi
    public final static String Error016 = "016";  //Cài đặt đối tượng lỗi
    public final static String Error017 = "017";  //Cài đặt đối tượng lỗi
    public final static String Error018 = "018";  //Cài đặt đối tượng lỗi


    /**
     * A second range starts at 051; codes 019 to 050 are not defined here.
     */
    public final static String Error051 = "051";  //Cài đặt đối tượng lỗi
    public final static String Error052 = "052";  //Cài đặt đối tượng lỗi
    public final static String Error053 = "053";  //Cài đặt đối tượng lỗi
    public final static String Error054 = "054";  //Cài đặt đối tượng lỗi

}
