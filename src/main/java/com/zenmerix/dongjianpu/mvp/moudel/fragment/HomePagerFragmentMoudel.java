/*
 * Declares a class with no fields or methods.
 */
package com.zenmerix.dongjianpu.mvp.moudel.fragment;

public class HomePagerFragmentMoudel {

}
