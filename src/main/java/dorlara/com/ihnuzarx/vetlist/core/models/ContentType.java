/*
 * Integer codes 0 through 6 that tag kinds of content: title, text, image, image list, YouTube
 * video and PDF, with 0 marking empty.
 */
package dorlara.com.ihnuzarx.vetlist.core.models;

public class ContentType {
    public static final int CONTENT_EMPTY = 0;
    public static final int CONTENT_TITLE = 1;
    public static final int CONTENT_TEXT = 2;
    public static final int CONTENT_IMAGE = 3;
    public static final int CONTENT_IMAGE_LIST = 4;
    public static final int CONTENT_YOUTUBE = 5;
    public static final int CONTENT_PDF = 6;
}
