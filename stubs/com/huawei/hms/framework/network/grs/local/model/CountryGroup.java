// Stand-in for a GRS country group under the name the config parsers create it by (see ServiceItem).
package com.huawei.hms.framework.network.grs.local.model;

public class CountryGroup extends ServiceItem {
}
