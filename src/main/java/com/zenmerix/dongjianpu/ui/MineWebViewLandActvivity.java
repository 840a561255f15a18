package com.zenmerix.dongjianpu.ui;

/**
 * The landscape twin of MineWebViewActvivity: the same screen, with landscape set in the manifest.
 */
public class MineWebViewLandActvivity extends MineWebViewActvivity {}
