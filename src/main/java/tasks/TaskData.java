/*
 * One task, made of an id, a time limit and three reward goals measured against that limit.
 */
package tasks;

public class TaskData {

    public int id;

    public int timeLimit;

    public Reward goalOne;
    public Reward goalTwo;
    public Reward goalThree;
}
