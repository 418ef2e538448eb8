// Stand-in for htmlb: a page failed to process.
package com.sapportals.htmlb.page;

public class PageException extends Exception {
    public PageException(Throwable cause) {
        super(cause);
    }
}
