/*
 * Binds ProgressWebClient to Chapter7's progressBar, read once here, so that field must already be
 * set.
 */
package h6;

import com.bradalix.gsheettutorial.Chapter7;

/**
 * Chapter7's WebViewClient: its progress bar shows while a page loads.
 */
public final class Chapter7WebClient extends ProgressWebClient {

    public Chapter7WebClient(Chapter7 chapter) {
        super(chapter.progressBar);
    }
}
