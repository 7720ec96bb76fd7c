package com.weldatra.paysdk.adapter;

/**
 * The grid adapter whose rows GridItemHolder caches. Nothing in the SDK builds a grid, so it holds
 * nothing more.
 */
public class GridAdapter {
}
