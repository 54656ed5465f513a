/**
 * Cell data for period number num, titled with num as text; its start and end times begin at 0:00.
 */
public class TimeData extends CellViewData {
    int startHour;
    int startMin;
    int endHour;
    int endMin;
    int num;
    String timeStr;

    TimeData(int num) {
        this.num = num;
        timeStr = "" + this.num;
        startHour = 0;
        startMin = 0;
        endHour = 0;
        endMin = 0;
        title = timeStr;
    }

}
