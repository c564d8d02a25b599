/*
 * Immutable position data for one period: its start, content and requested positions, its
 * duration, and three end flags. The constructor rejects flag combinations that contradict each
 * other. The two with methods return this when nothing changes; otherwise they return a new
 * instance that keeps every other field. equals compares all eight fields, and hashCode mixes
 * them.
 */
package ads.container;

import validation.Conditions;

/**
 * Position metadata associated with a period in the timeline.
 */
public final class MediaPeriodInfo {

  public final PeriodId timeline;
  public final long periodStartUs;
  public final boolean isLastPeriod;
  public final long durationUs;
  public final boolean isLastWindow;
  public final long requestedPositionUs;
  public final long contentPositionUs;
  public final boolean isFinal;

  public MediaPeriodInfo(
      PeriodId timeline,
      long periodStartUs,
      long contentPositionUs,
      long durationUs,
      long requestedPositionUs,
      boolean isLastPeriod,
      boolean isLastWindow,
      boolean isFinal) {
    // A final or last-window period must also be the last period; for example, isFinal true with
    // isLastPeriod false fails this check.
    Conditions.checkArgument(!isFinal || isLastPeriod);
    Conditions.checkArgument(!isLastWindow || isLastPeriod);
    this.timeline = timeline;
    this.periodStartUs = periodStartUs;
    this.contentPositionUs = contentPositionUs;
    this.durationUs = durationUs;
    this.requestedPositionUs = requestedPositionUs;
    this.isLastPeriod = isLastPeriod;
    this.isLastWindow = isLastWindow;
    this.isFinal = isFinal;
  }

  /** Returns a copy of this period info with the specified {@code contentPositionUs}. */
  public MediaPeriodInfo withContentPositionUs(long contentPositionUs) {
    // Returning this avoids an allocation when the position is unchanged, so callers may get the
    // same reference back.
    if (contentPositionUs == this.contentPositionUs) {
      return this;
    }
    return new MediaPeriodInfo(timeline, periodStartUs, contentPositionUs, durationUs, requestedPositionUs, isLastPeriod, isLastWindow, isFinal);
  }

  /** Returns a copy of this period info with the specified {@code periodStartUs}. */
  public MediaPeriodInfo withPeriodStartUs(long periodStartUs) {
    if (periodStartUs == this.periodStartUs) {
      return this;
    }
    return new MediaPeriodInfo(timeline, periodStartUs, contentPositionUs, durationUs, requestedPositionUs, isLastPeriod, isLastWindow, isFinal);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    MediaPeriodInfo other = (MediaPeriodInfo) o;
    return periodStartUs == other.periodStartUs
        && contentPositionUs == other.contentPositionUs
        && durationUs == other.durationUs
        && requestedPositionUs == other.requestedPositionUs
        && isLastPeriod == other.isLastPeriod
        && isLastWindow == other.isLastWindow
        && isFinal == other.isFinal
        && ObjectUtil.equal(timeline, other.timeline);
  }

  @Override
  public int hashCode() {
    int result = 17;
    result = 31 * result + timeline.hashCode();
    // Casting a long to int keeps only its low 32 bits, so positions that differ only above bit 31
    // hash alike; equals still tells them apart.
    result = 31 * result + (int) periodStartUs;
    result = 31 * result + (int) contentPositionUs;
    result = 31 * result + (int) durationUs;
    result = 31 * result + (int) requestedPositionUs;
    result = 961 * result + (isLastPeriod ? 1 : 0);
    result = 31 * result + (isLastWindow ? 1 : 0);
    result = 31 * result + (isFinal ? 1 : 0);
    return result;
  }
}
