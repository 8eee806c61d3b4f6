/* Stand-in for the native library of the gesture and hand keypoint modules (GestureJNI, HandKeypointDetectionJNI):
 * finds the hand as the pixels that differ from the picture's border colour, reports its box, the open-palm
 * gesture (category 4) and 21 keypoints (wrist, then 4 per finger from thumb to little finger) laid out in it. */
#include <jni.h>
#include <stdlib.h>

#define OPEN_PALM 4
#define DIFF 48           /* how far (0..255, any channel) a pixel is from the background to count as hand */
#define MIN_SHARE 100     /* a hand covers at least 1/MIN_SHARE of the picture */

typedef struct {
    int w, h;
    unsigned char *mask;  /* 1 where the pixel belongs to the hand */
    int left, top, right, bottom, count;
} Hand;

static jint call_int(JNIEnv *env, jobject obj, const char *name) {
    jclass cls = (*env)->GetObjectClass(env, obj);
    return (*env)->CallIntMethod(env, obj, (*env)->GetMethodID(env, cls, name, "()I"));
}

/* Reads the ImageData's bitmap (ARGB) or its NV21 bytes (luma only) into channel values. */
static int *read_pixels(JNIEnv *env, jobject image, int *w, int *h, int *channels) {
    jclass cls = (*env)->GetObjectClass(env, image);
    jobject bitmap = (*env)->CallObjectMethod(env, image,
            (*env)->GetMethodID(env, cls, "getBitmap", "()Landroid/graphics/Bitmap;"));
    int *px;
    if (bitmap != NULL) {
        *w = call_int(env, bitmap, "getWidth");
        *h = call_int(env, bitmap, "getHeight");
        if (*w <= 0 || *h <= 0) return NULL;
        jintArray arr = (*env)->NewIntArray(env, *w * *h);
        jclass bcls = (*env)->GetObjectClass(env, bitmap);
        (*env)->CallVoidMethod(env, bitmap, (*env)->GetMethodID(env, bcls, "getPixels", "([IIIIIII)V"),
                arr, 0, *w, 0, 0, *w, *h);
        if ((*env)->ExceptionCheck(env)) return NULL;
        px = malloc(sizeof(int) * *w * *h);
        (*env)->GetIntArrayRegion(env, arr, 0, *w * *h, px);
        *channels = 3;
        return px;
    }
    *w = call_int(env, image, "getWidth");
    *h = call_int(env, image, "getHeight");
    jbyteArray bytes = (*env)->CallObjectMethod(env, image,
            (*env)->GetMethodID(env, cls, "getBuffer", "()[B"));
    if (*w <= 0 || *h <= 0 || bytes == NULL || (*env)->GetArrayLength(env, bytes) < *w * *h) return NULL;
    jbyte *y = (*env)->GetByteArrayElements(env, bytes, NULL);
    px = malloc(sizeof(int) * *w * *h);
    for (int i = 0; i < *w * *h; i++) px[i] = (unsigned char) y[i];
    (*env)->ReleaseByteArrayElements(env, bytes, y, JNI_ABORT);
    *channels = 1;
    return px;
}

static int channel(int pixel, int c) {
    return (pixel >> (8 * c)) & 0xff;
}

/* Marks the hand: pixels whose colour is far from the mean colour of the picture's border. */
static int find_hand(JNIEnv *env, jobject image, Hand *hand) {
    int channels = 0;
    int *px = read_pixels(env, image, &hand->w, &hand->h, &channels);
    if (px == NULL) return 0;
    int w = hand->w, h = hand->h;
    long sum[3] = {0, 0, 0}, n = 0;
    for (int x = 0; x < w; x++) {
        for (int c = 0; c < channels; c++) sum[c] += channel(px[x], c) + channel(px[(h - 1) * w + x], c);
        n += 2;
    }
    for (int y = 0; y < h; y++) {
        for (int c = 0; c < channels; c++) sum[c] += channel(px[y * w], c) + channel(px[y * w + w - 1], c);
        n += 2;
    }
    hand->mask = calloc((size_t) w * h, 1);
    hand->left = w; hand->top = h; hand->right = -1; hand->bottom = -1; hand->count = 0;
    for (int y = 0; y < h; y++) {
        for (int x = 0; x < w; x++) {
            int p = px[y * w + x], far = 0;
            for (int c = 0; c < channels; c++) {
                if (abs(channel(p, c) - (int) (sum[c] / n)) > DIFF) far = 1;
            }
            if (far) {
                hand->mask[y * w + x] = 1;
                hand->count++;
                if (x < hand->left) hand->left = x;
                if (x > hand->right) hand->right = x;
                if (y < hand->top) hand->top = y;
                if (y > hand->bottom) hand->bottom = y;
            }
        }
    }
    free(px);
    if ((long) hand->count * MIN_SHARE < (long) w * h) {
        free(hand->mask);
        hand->mask = NULL;
        return 0;
    }
    return 1;
}

/* How much of the box the hand fills. */
static float hand_score(const Hand *hand) {
    long box = (long) (hand->right - hand->left + 1) * (hand->bottom - hand->top + 1);
    return (float) hand->count / (float) box;
}

static jobject new_rect(JNIEnv *env, const Hand *hand) {
    jclass cls = (*env)->FindClass(env, "android/graphics/Rect");
    return (*env)->NewObject(env, cls, (*env)->GetMethodID(env, cls, "<init>", "(IIII)V"),
            hand->left, hand->top, hand->right + 1, hand->bottom + 1);
}

static void list_add(JNIEnv *env, jobject list, jobject item) {
    jclass cls = (*env)->FindClass(env, "java/util/List");
    (*env)->CallBooleanMethod(env, list, (*env)->GetMethodID(env, cls, "add", "(Ljava/lang/Object;)Z"), item);
}

/* The topmost (or, from the bottom, the lowest) hand pixel in column x, or fallback when the column is empty. */
static int edge_in_column(const Hand *hand, int x, int from_top, int fallback) {
    for (int i = 0; i <= hand->bottom - hand->top; i++) {
        int y = from_top ? hand->top + i : hand->bottom - i;
        if (hand->mask[y * hand->w + x]) return y;
    }
    return fallback;
}

JNIEXPORT jint JNICALL Java_com_huawei_hms_mlkit_gesture_GestureJNI_initialize(JNIEnv *env, jobject self,
        jobject assets, jstring modelPath) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_huawei_hms_mlkit_gesture_GestureJNI_gestureDetect(JNIEnv *env, jobject self,
        jobject image, jobject results) {
    Hand hand;
    if (image == NULL || !find_hand(env, image, &hand)) return 0;
    jclass cls = (*env)->FindClass(env, "com/huawei/hms/mlkit/gesture/data/Gesture");
    jobject gesture = (*env)->NewObject(env, cls,
            (*env)->GetMethodID(env, cls, "<init>", "(ILandroid/graphics/Rect;F)V"),
            OPEN_PALM, new_rect(env, &hand), hand_score(&hand));
    list_add(env, results, gesture);
    free(hand.mask);
    return 1;
}

JNIEXPORT jint JNICALL Java_com_huawei_hms_mlkit_gesture_GestureJNI_destroyInstance(JNIEnv *env, jobject self) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_huawei_hms_mlkit_handkeypoint_HandKeypointDetectionJNI_initialize(JNIEnv *env,
        jobject self, jobject assets, jstring modelPath, jstring labelPath, jint sceneType) {
    return 0;
}

/* One hand: the wrist at the lowest hand pixel of the box's middle column; each finger in its fifth of the box,
 * from its base at 3/5 of the height (the thumb's lower) up to the topmost hand pixel of its column. */
JNIEXPORT jint JNICALL Java_com_huawei_hms_mlkit_handkeypoint_HandKeypointDetectionJNI_handkeypointDetect(
        JNIEnv *env, jobject self, jobject image, jobject results, jint modelType, jint maxHandResults) {
    Hand hand;
    if (image == NULL || maxHandResults < 1 || !find_hand(env, image, &hand)) return 0;
    int bw = hand.right - hand.left + 1, bh = hand.bottom - hand.top + 1;
    float score = hand_score(&hand);
    jclass handsCls = (*env)->FindClass(env, "com/huawei/hms/mlkit/handkeypoint/data/HandKeypoints");
    jobject keypoints = (*env)->NewObject(env, handsCls,
            (*env)->GetMethodID(env, handsCls, "<init>", "(FLandroid/graphics/Rect;)V"), score, new_rect(env, &hand));
    jobject joints = (*env)->GetObjectField(env, keypoints,
            (*env)->GetFieldID(env, handsCls, "handKeypoints", "Ljava/util/List;"));
    jclass pointCls = (*env)->FindClass(env, "com/huawei/hms/mlkit/handkeypoint/data/HandKeypoint");
    jmethodID newPoint = (*env)->GetMethodID(env, pointCls, "<init>", "(FFFI)V");

    int cx = hand.left + bw / 2;
    float wristY = (float) edge_in_column(&hand, cx, 0, hand.bottom);
    list_add(env, joints, (*env)->NewObject(env, pointCls, newPoint, (float) cx, wristY, score, 0));
    for (int finger = 0; finger < 5; finger++) {
        int x = hand.left + bw * (2 * finger + 1) / 10;
        int base = hand.top + bh * (finger == 0 ? 4 : 3) / 5;
        int tip = edge_in_column(&hand, x, 1, base);
        if (tip > base) tip = base;
        for (int joint = 0; joint < 4; joint++) {
            float y = base - (float) (base - tip) * joint / 3.0f;
            list_add(env, joints, (*env)->NewObject(env, pointCls, newPoint, (float) x, y, score,
                    1 + finger * 4 + joint));
        }
    }
    list_add(env, results, keypoints);
    free(hand.mask);
    return 1;
}

JNIEXPORT jint JNICALL Java_com_huawei_hms_mlkit_handkeypoint_HandKeypointDetectionJNI_destroyInstance(JNIEnv *env,
        jobject self) {
    return 0;
}
