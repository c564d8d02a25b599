/*
 * A SettableFuture subclass that adds no members of its own.
 */
package na;

import ads.container.SettableFuture;

public class ResultFuture extends SettableFuture {
}
