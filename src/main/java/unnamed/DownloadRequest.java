package unnamed;

/**
 * A GET of a file.
 */
public class DownloadRequest extends BaseRequest {
}
