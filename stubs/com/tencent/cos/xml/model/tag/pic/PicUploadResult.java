// Stand-in for the COS SDK's picture-upload result bean (the served cos-android carries a clashing copy of its adapter).
package com.tencent.cos.xml.model.tag.pic;

import java.util.List;

public class PicUploadResult {
    public PicOriginalInfo originalInfo;
    public List<PicObject> processResults;
}
