// Stand-in for the COS SDK's original-picture bean; nothing reads its fields here.
package com.tencent.cos.xml.model.tag.pic;

public class PicOriginalInfo {
}
