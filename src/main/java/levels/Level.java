package levels;

/**
 * One entry of GameView.levels: an index into gv.enemyLevels and one into gv.roadLevels.
 */
public class Level {
    public int enemyLevel;
    public int roadLevel;

    public Level(int pEnemyLevel, int pRoadLevel) {
        this.enemyLevel = pEnemyLevel;
        this.roadLevel = pRoadLevel;
    }
}
