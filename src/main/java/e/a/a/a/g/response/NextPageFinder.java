/*
 * Function object that yields the integer page captured by group 1 of
 * ApiSuccessResponse.PAGE_PATTERN in the response's "next" link, or null.
 */
package e.a.a.a.g.response;

import g.f.a.Function0;
import g.f.b.Lambda;

import java.util.regex.Matcher;

import m.a.b_2;

/** Reads the page number from the "next" link of a paged response. */
public final class NextPageFinder extends Lambda implements Function0 {
    public final ApiSuccessResponse response;

    public NextPageFinder(ApiSuccessResponse apiSuccessResponse) {
        super(0);
        this.response = apiSuccessResponse;
    }

    @Override
    public Object d() {
        // No "next" link yields null.
        String str = (String) this.response.links.get("next");
        if (str != null) {
            Matcher matcher = ApiSuccessResponse.PAGE_PATTERN.matcher(str);
            // The pattern must match somewhere and define exactly one capturing group, or the
            // result is null.
            if (!matcher.find() || matcher.groupCount() != 1) {
                return null;
            }
            try {
                return Integer.valueOf(Integer.parseInt(matcher.group(1)));
            } catch (NumberFormatException unused) {
                // A capture that is not a valid int, such as one that overflows int, is passed to
                // b_2.a with the link, and the result is null.
                b_2.a("cannot parse next page from %s", str);
            }
        }
        return null;
    }
}
