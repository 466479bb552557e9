// Stand-in for the Baidu map SDK: the coordinate systems that results can be given in.
package com.baidu.mapapi;

public enum CoordType {
    BD09LL
}
