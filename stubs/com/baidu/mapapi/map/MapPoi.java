// Stand-in for the Baidu map SDK's MapPoi (not served by any registry): a point of interest on the map. The
// stand-in map has no POI layer, so none is ever reported.
package com.baidu.mapapi.map;

public class MapPoi {
}
