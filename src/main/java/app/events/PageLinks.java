/*
 * Holds the next and previous page links of a paged response, as strings that may be null.
 */
package app.events;

/**
 * Resource link for page navigation to the prev and next pages
 */
public class PageLinks {

	private String next;
	private String prev;

	public PageLinks(String next, String prev) {
		this.next = next;
		this.prev = prev;
	}

	public boolean hasNext() {
		return this.next != null;
	}

	public boolean hasPrevious() {
		return this.prev != null;
	}

	public String getNext() {
		// Strips one leading slash, so /topics?page=2 comes back as topics?page=2. hasNext still
		// tests the raw field.
		if (next != null && next.charAt(0) == '/') {
			return next.substring(1);
		}
		return next;
	}

	public void setNext(String next) {
		this.next = next;
	}

	public String getPrev() {
		if (prev != null && prev.charAt(0) == '/') {
			return prev.substring(1);
		}
		return prev;
	}

	public void setPrev(String prev) {
		this.prev = prev;
	}

}
