/*
 * Defines string constants for file types, each a category, a slash and an extension-like name.
 * The categories are image, video, audio, office and normal, plus a file/unknown fallback. Office
 * and normal are not registered MIME top-level types, so values from other sources, such as
 * application/pdf, will not equal these constants. The class holds no instance state.
 */
package com.alibaba.android.ark;

public final class AIMFileMimeType {

    public static final String MT_IMAGE_GIF      = "image/gif";
    /**
     * Both image/jpg and image/jpeg are defined, so a check meant to match any JPEG has to test
     * both strings.
     */
    public static final String MT_IMAGE_JPG      = "image/jpg";
    public static final String MT_IMAGE_JPEG     = "image/jpeg";
    public static final String MT_IMAGE_PNG      = "image/png";
    public static final String MT_IMAGE_WEBP     = "image/webp";
    public static final String MT_IMAGE_BMP      = "image/bmp";
    public static final String MT_VIDEO_MP4      = "video/mp4";
    public static final String MT_VIDEO_AVI      = "video/avi";
    public static final String MT_VIDEO_RMVB     = "video/rmvb";
    public static final String MT_VIDEO_RM       = "video/rm";
    public static final String MT_VIDEO_WMV      = "video/wmv";
    public static final String MT_VIDEO_MKV      = "video/mkv";
    public static final String MT_VIDEO_MPG      = "video/mpg";
    public static final String MT_VIDEO_VOB      = "video/vob";
    public static final String MT_AUDIO_AMR      = "audio/amr";
    public static final String MT_AUDIO_MP3      = "audio/mp3";
    public static final String MT_AUDIO_OGG      = "audio/ogg";
    public static final String MT_AUDIO_OPUS     = "audio/opus";
    public static final String MT_AUDIO_WAV      = "audio/wav";
    /**
     * Word, PowerPoint and Excel formats each have an old and a new extension, and each extension
     * has its own constant.
     */
    public static final String MT_OFFICE_DOC     = "office/doc";
    public static final String MT_OFFICE_DOCX    = "office/docx";
    public static final String MT_OFFICE_PPT     = "office/ppt";
    public static final String MT_OFFICE_PPTX    = "office/pptx";
    public static final String MT_OFFICE_XLS     = "office/xls";
    public static final String MT_OFFICE_XLSX    = "office/xlsx";
    public static final String MT_NORMAL_TXT     = "normal/txt";
    public static final String MT_NORMAL_ZIP     = "normal/zip";
    public static final String MT_NORMAL_RAR     = "normal/rar";
    public static final String MT_NORMAL_PDF     = "normal/pdf";
    public static final String MT_NORMAL_AI      = "normal/ai";
    public static final String MT_NORMAL_PSD     = "normal/psd";
    /**
     * The only constant outside the image, video, audio, office and normal categories.
     */
    public static final String MT_FILE_UNKNOWN   = "file/unknown";

    /**
     * With no instance fields, every instance prints the same text, AIMFileMimeType{}.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("AIMFileMimeType{");
        sb.append("}");
        return sb.toString();
    }
}
