/*
 * VisitBean has no fields or methods, so it carries no data.
 */
package com.zalsabex.mobileh.beans;

public class VisitBean {
}
