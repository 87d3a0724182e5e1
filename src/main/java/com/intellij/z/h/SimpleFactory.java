/*
 * Package-private, empty LogFactory implementation that Log assigns as its initial FACTORY.
 */
package com.intellij.z.h;

class SimpleFactory implements LogFactory { }
