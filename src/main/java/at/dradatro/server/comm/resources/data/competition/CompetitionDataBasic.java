package at.dradatro.server.comm.resources.data.competition;

/**
 * A competition as users/me lists it: its id and status.
 */
public class CompetitionDataBasic {
	protected int id;
	protected Integer statusId;

	public CompetitionDataBasic() {}

	public CompetitionDataBasic(int id, Integer statusId) {
		this.id = id;
		this.statusId = statusId;
	}
}
