/*
 * Holds one image URL, which the no-argument constructor leaves null.
 */
package app.events;

public class Icon {
  public String url;

  public Icon() {
  }

  public Icon(String url) {
    this.url = url;
  }
}
