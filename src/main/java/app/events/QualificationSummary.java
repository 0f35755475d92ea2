/*
 * Two int counts, qualified and not qualified, both zero until assigned.
 */
package app.events;

public class QualificationSummary {

    public int qualified;
    public int notQualified;
}
