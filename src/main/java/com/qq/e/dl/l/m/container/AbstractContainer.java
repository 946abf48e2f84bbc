/*
 * Abstract base that places container types in the parent-node hierarchy.
 */
package com.qq.e.dl.l.m.container;

import layout.ParentNode;

public abstract class AbstractContainer extends ParentNode {
}
