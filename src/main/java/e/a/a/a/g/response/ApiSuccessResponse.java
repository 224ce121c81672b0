package e.a.a.a.g.response;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Success with a body. links maps each rel of the "link" header to its URL, e.g.
 * {@code <https://host/rest/dossiers?page=2>; rel="next"} gives next → https://host/rest/dossiers?page=2.
 */
public final class ApiSuccessResponse<T> extends ApiResponse<T> {
    private static final Pattern LINK_PATTERN = Pattern.compile("<([^>]*)>[\\s]*;[\\s]*rel=\"([a-zA-Z0-9]+)\"");
    // The page number of a link URL, one group.
    public static final Pattern PAGE_PATTERN = Pattern.compile("\\bpage=(\\d+)");
    public final T body;
    public final Map<String, String> links;

    public ApiSuccessResponse(T body, String linkHeader) {
        super(null);
        this.body = body;
        this.links = new HashMap<>();
        if (linkHeader != null) {
            Matcher matcher = LINK_PATTERN.matcher(linkHeader);
            while (matcher.find()) {
                this.links.put(matcher.group(2), matcher.group(1));
            }
        }
    }
}
