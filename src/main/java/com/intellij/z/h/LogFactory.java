/*
 * Marker interface with no methods; Log's FACTORY field holds an instance.
 */
package com.intellij.z.h;

public interface LogFactory { }
