// Stand-in for the GRS local config under the name the config parsers create it by (see ConfigInfo).
package com.huawei.hms.framework.network.grs.local.model;

public class ConfigModel extends ConfigInfo {
}
