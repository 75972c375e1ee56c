/**
 * Shared by Game and Intro. Neither reads a member of it, so it holds none.
 */
public interface Const
{
}
