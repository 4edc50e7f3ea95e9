// Stand-in for com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler (stickyheaders): the
// adapter side, giving the items so headers can be found among them.
package com.brandongogetap.stickyheaders.exposed;

import java.util.List;

public interface StickyHeaderHandler {
    List<?> getAdapterData();
}
