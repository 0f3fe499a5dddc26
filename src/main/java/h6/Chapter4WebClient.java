/*
 * Binds ProgressWebClient to Chapter4's progressBar, read once here, so that field must already be
 * set.
 */
package h6;

import com.bradalix.gsheettutorial.Chapter4;

/**
 * Chapter4's WebViewClient: its progress bar shows while a page loads.
 */
public final class Chapter4WebClient extends ProgressWebClient {

    public Chapter4WebClient(Chapter4 chapter) {
        super(chapter.progressBar);
    }
}
