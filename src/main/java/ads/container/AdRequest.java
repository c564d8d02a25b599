package ads.container;

public interface AdRequest {
}
