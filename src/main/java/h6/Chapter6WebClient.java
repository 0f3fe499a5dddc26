/*
 * Binds ProgressWebClient to Chapter6's progressBar, read once here, so that field must already be
 * set.
 */
package h6;

import com.bradalix.gsheettutorial.Chapter6;

/**
 * Chapter6's WebViewClient: its progress bar shows while a page loads.
 */
public final class Chapter6WebClient extends ProgressWebClient {

    public Chapter6WebClient(Chapter6 chapter) {
        super(chapter.progressBar);
    }
}
