/* Stand-in for Tencent's YSDK, which this project cannot have: written from its callers. */
package com.tencent.ysdk.framework.hotfix.impl;

/** A marker class for the hot-fix patcher. */
public class Fix {
}
