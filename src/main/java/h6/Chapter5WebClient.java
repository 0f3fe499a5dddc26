/*
 * Binds ProgressWebClient to Chapter5's progressBar, read once here, so that field must already be
 * set.
 */
package h6;

import com.bradalix.gsheettutorial.Chapter5;

/**
 * Chapter5's WebViewClient: its progress bar shows while a page loads.
 */
public final class Chapter5WebClient extends ProgressWebClient {

    public Chapter5WebClient(Chapter5 chapter) {
        super(chapter.progressBar);
    }
}
