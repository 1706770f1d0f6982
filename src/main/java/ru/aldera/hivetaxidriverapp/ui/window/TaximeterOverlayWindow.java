/*
 * Floating taximeter window drawn over other apps through WindowManager while the first preorder
 * has status 4. show registers on the bus and adds a hidden container holding the inflated layout;
 * each BusUPDSeconds tick runs refresh, which picks the order, tracks the foreground app and calls
 * updateFare to fill the cost and wait time and reveal the window. The position is kept per
 * targetPackage in storage, loaded by updateOverlayPosition and written by savePosition while
 * OverlayTouchListener drags it. hide unregisters and removes the view.
 */
package ru.aldera.hivetaxidriverapp.ui.window;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hivetaxi.driver.clubua.R;
import com.squareup.otto.Subscribe;

import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.ServiceLocator;
import ru.aldera.hivetaxidriverapp.bus.BusUPDSeconds;
import ru.aldera.hivetaxidriverapp.orders.AppConfig;
import ru.aldera.hivetaxidriverapp.orders.TaxiOrder;
import ru.aldera.hivetaxidriverapp.tariff.Fare;
import ru.aldera.hivetaxidriverapp.tariff.TariffEngine;
import ru.aldera.hivetaxidriverapp.tariff.TaximeterManager;
import ru.aldera.hivetaxidriverapp.utils.FormatUtils;

/**
 * Overlay-окно таксометра
 * Обеспечивает отображение перетаскиваемого окна поверх других приложений
 * при активном заказе.
 */
public class TaximeterOverlayWindow {
    /**
     * Used for system services, layout inflation and font assets.
     */
    final Context context;
    /**
     * windowManager, container and layoutParams are package-private because OverlayTouchListener
     * moves the window through them.
     */
    WindowManager windowManager;
    LinearLayout container;
    WindowManager.LayoutParams layoutParams;
    private LinearLayout taximeterPanel;
    private LinearLayout waitPanel;
    private TextView costRublesView;
    private TextView costKopecksView;
    private TextView idleLabel;
    private TextView idleValueView;
    private ImageView menuIcon;
    /**
     * Chosen again on every refresh; while null, isOrderRunning reports true.
     */
    public TaxiOrder currentOrder;
    /**
     * Copied from currentOrder so a tap can open AWindowBox for it.
     */
    long orderId;
    /**
     * Key under which the position is loaded and saved; starts as the package given to show, or
     * the Launcher constant.
     */
    String targetPackage;
    /**
     * Key that was in use before the last switch, restored when this app comes to the front.
     */
    private String previousTargetPackage;
    private WindowPosition savedPosition;
    /**
     * Top package seen by the previous refresh; a change triggers re-keying and repositioning.
     */
    private String lastForegroundPackage = null;
    /**
     * True means the current touch still counts as a tap.
     */
    boolean dragging;

    public TaximeterOverlayWindow(Context context) {
        this.context = context;
    }

    /**
     * Each call builds a new container, while windowManager and layoutParams are reused once set.
     */
    public void show(String packageName) {
        targetPackage = packageName != null ? packageName : Launcher;
        App.getBus().register(this);
        // Получаем WindowManager
        if (windowManager == null) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }

        // Создаём параметры позиции окна используя фабрику
        if (layoutParams == null) {
            layoutParams = WindowLayoutFactory.createLayoutParams();
        }

        // Создаём layout для окна используя фабрику
        container = WindowLayoutFactory.createContainer(context);

        // Делаем окно перетаскиваемым
        container.setOnTouchListener(createTouchListener());

        // addOverlay binds views before applyTheme, which uses the cost views and assigns the
        // panels that updateVisibility needs; any failure calls hide, which unregisters again.
        try {
            addOverlay();
        } catch (SecurityException ex) {
            hide();
        } catch (Exception ex) {
            hide();
        }
    }

    /**
     * Добавляет overlay view
     */
    private void addOverlay() {
        // Создаём view из layout ресурса
        View overlayView = LayoutInflater.from(context)
                .inflate(R.layout.section_window_taximetr, container, false);

        // Инициализируем элементы
        bindViews(overlayView);

        // Применяем тему (цвета и фон)
        applyTheme(overlayView);

        // Устанавливаем состояние видимости панелей
        updateVisibility();

        // Добавляем в контейнер
        container.addView(overlayView);

        // Применяем сохранённую позицию
        updateOverlayPosition();

        // Скрываем окно до первого обновления стоимости
        container.setVisibility(View.GONE);

        // Добавляем в WindowManager
        windowManager.addView(container, layoutParams);
    }

    /**
     * Обновляет видимость панелей в зависимости от статуса заказа
     */
    private void updateVisibility() {
        // Needs the panels that applyTheme assigns, so it can only run after applyTheme.
        boolean isRunning = isOrderRunning();
        // Панель таксометра
        taximeterPanel.setVisibility(isRunning ? View.VISIBLE : View.GONE);
        // Панель ожидания
        waitPanel.setVisibility(isRunning ? View.GONE : View.VISIBLE);
    }

    /**
     * Применяет дневную или ночную тему
     */
    private void applyTheme(View overlayView) {
        // Each pickByTheme call chooses between a day and a night resource.
        menuIcon = (ImageView) overlayView.findViewById(R.id.ic_menu);
        int menuIconId = ServiceLocator.getStorage().pickByTheme(
                R.drawable.ic_window_menu_vert_day,
                R.drawable.ic_window_menu_vert_night);
        menuIcon.setImageDrawable(FormatUtils.getDrawable(menuIconId));

        // Цвет текста
        int textColorId = ServiceLocator.getStorage().pickByTheme(R.color.window_day, R.color.window_night);

        // Цвет фона панели таксометра
        int bgColorId = ServiceLocator.getStorage().pickByTheme(R.color.window_bg_day, R.color.window_bg_night);

        // Relies on bindViews having set the cost views.
        costRublesView.setTextColor(FormatUtils.getColor(textColorId));
        costKopecksView.setTextColor(FormatUtils.getColor(textColorId));

        // The panels are looked up here rather than in bindViews, so updateVisibility and
        // updateFare depend on this method having run.
        waitPanel = (LinearLayout) overlayView.findViewById(R.id.cont_wait);
        taximeterPanel = (LinearLayout) overlayView.findViewById(R.id.cont_taximetr);

        taximeterPanel.setBackgroundColor(FormatUtils.getColor(bgColorId));
    }

    /**
     * Инициализирует ссылки на view элементы
     */
    private void bindViews(View overlayView) {
        // Both fonts are loaded from assets on every bind, that is on every show.
        Typeface fontLight = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto/Roboto-Light.ttf");
        Typeface fontBold = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto/Roboto-Bold.ttf");

        costRublesView = (TextView) overlayView.findViewById(R.id.cost_rub);
        costKopecksView = (TextView) overlayView.findViewById(R.id.cost_kop);
        idleLabel = (TextView) overlayView.findViewById(R.id.info_idle);
        idleValueView = (TextView) overlayView.findViewById(R.id.info_idle_value);

        costRublesView.setTypeface(fontLight);
        costKopecksView.setTypeface(fontLight);
        idleLabel.setTypeface(fontLight);
        idleValueView.setTypeface(fontBold);
    }

    /**
     * Проверяет, активен ли заказ
     */
    private boolean isOrderRunning() {
        // With no order yet the taximeter panel is the one shown.
        if (currentOrder == null) {
            return true;
        }
        TariffEngine engine = TaximeterManager.getInstance().getMeter(currentOrder.getCacheKey());
        // Only an existing meter with status 3 switches to the wait panel; a missing meter counts
        // as running.
        return engine == null || engine.getStatus() != 3;
    }

    /**
     * Обновляет отображаемую стоимость для активного заказа
     */
    private void updateFare() {
        // With no meter for the order nothing changes, so the window stays hidden until one
        // exists; currentOrder is non-null because refresh checks it.
        TariffEngine engine  = TaximeterManager.getInstance().getMeter(currentOrder.getCacheKey());

        if (engine!=null) {
            // A null session result falls back to the last stored Fare, and the chosen value is
            // stored back for later ticks.
            Fare res = engine.startSession(currentOrder);
            if (res == null)
                res = currentOrder.priceState;
            currentOrder.priceState = res;
            // With no fare at all a recalculating message is shown and visibility is left as it
            // was.
            if (res == null) {
                costRublesView.setText("Идет пересчет");
                idleValueView.setText("");
                costKopecksView.setText("");
            } else {
                // Wait time is converted from milliseconds to seconds before formatMinutes.
                String timeIdle = AppConfig.formatMinutes((int) (res.getTotalWaitMillis() / 1000));
                idleValueView.setText(timeIdle);
                float cost = res.getBaseCost();
                // Cost is rounded to whole kopecks once, e.g. 12.05 becomes 1205, giving 12
                // roubles and kopecks 5, padded to "05".
                int kopCost = (int) (Math.round(cost * 100d) % 100);
                costRublesView.setText("" + Math.round(cost * 100d) / 100);
                String kopString = kopCost > 9 ? "" + kopCost : "0" + kopCost;
                costKopecksView.setText(FormatUtils.underlineText(kopString));
                // The first fare shown is what reveals the window that addOverlay added hidden.
                updateVisibility();
                container.setVisibility(View.VISIBLE);
             }
        }
    }

    /**
     * Delivered only while registered, between show and hide.
     */
    @Subscribe
    public void onBusUPDSeconds(BusUPDSeconds event) {
        refresh();
    }

    /**
     * Периодический опрос состояния
     * Проверяет активные заказы и апдейтит данные оверлея
     */
    private void refresh() {
        // A null or empty list hides the overlay.
        List<TaxiOrder> activeOrders = ServiceLocator.getStore().orderList.getPreorders();
        if (activeOrders==null)
        {
            hide();
            return;
        }
        if (activeOrders.size()==0)
        {
            hide();
            return;
        }
        // If the first non-null entry is not status 4 no order is taken, even when later entries
        // have status 4.
        currentOrder=null;
        // Проверяется только первый непустой заказ
        for (TaxiOrder header:activeOrders) {
            if (header==null) continue;
            if (header.status==4)
            {
                currentOrder = header;
            }
            break;
        }
        if (currentOrder==null)
        {
            hide();
            return;
        }
        // Kept for the tap handler in OverlayTouchListener.
        orderId=currentOrder.orderId;
        // Получаем верхнюю задачу
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top task is requested; with none the overlay hides.
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);

        if (taskInfo == null || taskInfo.size()==0) {
            hide();
            return;
        }

        String currentPackage = taskInfo.get(0).topActivity.getPackageName();

        // При смене приложения на переднем плане меняем пакет, для которого хранится позиция
        if (!currentPackage.equals(lastForegroundPackage)) {
            // Example: with targetPackage home, switching to app X makes previousTargetPackage
            // home and targetPackage X; switching then to this app restores home, so this app
            // reuses the key that was in use before X.
            if(!ПакетПриложения.equals(currentPackage)) {
                previousTargetPackage = targetPackage;
                targetPackage = currentPackage;
            }


            else if(previousTargetPackage != null)
                targetPackage = previousTargetPackage;
            // Recorded so re-keying and repositioning happen once per change rather than every
            // tick.
            lastForegroundPackage = currentPackage;
            updateOverlayPosition();
        }
        // Fare and visibility are refreshed on every tick.
        updateFare();
    }

    /**
     * Position key used when show gets a null package.
     */
    private static final String Launcher = "home";
    /**
     * This app's own package; when it is in front the position key is not switched to it.
     */
    private static final String ПакетПриложения = "com.hivetaxi.driver.clubua";

    /**
     * Обновляет позицию оверлея согласно сохранённой настройке
     */
    private void updateOverlayPosition() {
        // Загрузить позицию для текущего пакета
        savedPosition = ServiceLocator.getStorage().getWindow(targetPackage);

        // First use for a package stores a default 16 dp from the top-left corner, so every key
        // shown gets an entry.
        if (savedPosition == null) {
            // если позиция не задана
            layoutParams.x = FormatUtils.dpToPx(16);
            layoutParams.y = FormatUtils.dpToPx(16);
            // savePosition writes into savedPosition, so it must exist before that call.
            savedPosition = new WindowPosition(layoutParams.x, layoutParams.y);
            savePosition();
        } else {
            // Использовать сохранённую позицию для этого приложения
            layoutParams.x = savedPosition.posX;
            layoutParams.y = savedPosition.posY;
        }

        // updateViewLayout throws while the container is not yet attached, as when addOverlay
        // calls this before addView; the exception is ignored.
        if (windowManager != null) {
            try {
                windowManager.updateViewLayout(container, layoutParams);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Скрывает оверлей и освобождает ресурсы
     */
    public void hide() {
        // Unregisters first, then removes the container if one was created, ignoring removal
        // errors; layoutParams is kept for a later show.
        App.getBus().unregister(this);
        if (container != null && windowManager != null) {
            try {
                windowManager.removeView(container);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Создаёт touch listener для перетаскивания окна
     */
    private View.OnTouchListener createTouchListener() {
        return new OverlayTouchListener(this);
    }

    /**
     * Copies the current window coordinates into savedPosition and stores them under
     * targetPackage; savedPosition must already be set by updateOverlayPosition.
     */
    final void savePosition()
    {
        savedPosition.posX = layoutParams.x;
        savedPosition.posY = layoutParams.y;
        ServiceLocator.getStorage().setWindow(targetPackage, savedPosition);
    }
}
