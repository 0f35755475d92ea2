/*
 * Gson-mapped reward amounts for quizcoins, gems and tickets, each kept as a string exactly as the
 * JSON gives it, with plain getters and setters; absent keys stay null.
 */
package app.events;

import com.google.gson.annotations.SerializedName;

public class RewardsConfig {
@SerializedName("quizcoins")
    private String quizcoins;

	@SerializedName("gems")
    private String gems;

	@SerializedName("tickets")
	private String tickets;

	public String getTickets() {
		return tickets;
	}

	public void setTickets(String tickets) {
		this.tickets = tickets;
	}

	public String getGems() {
        return gems;
    }

    public String getQuizcoins() {

        return quizcoins;
    }

    public void setGems(String gems) {
        this.gems = gems;
    }

    public void setQuizcoins(String quizcoins) {
        this.quizcoins = quizcoins;
    }
}
